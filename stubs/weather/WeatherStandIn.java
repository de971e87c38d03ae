// Stand-in for the outside weather service that job 040 asks (it cannot be reached here), written
// for this project. Run: java WeatherStandIn.java [port] (default 18089, loopback only).
// GET <any path>?location=X&key=... answers {"code":"200","now":{"temp":"T"}} with X's
// temperature T from temperatures.txt beside this file (city=temp lines), or {"code":"404"}
// for a location the file does not list.
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class WeatherStandIn {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Path data = Path.of(System.getProperty("jdk.launcher.sourcefile", "WeatherStandIn.java"))
                .toAbsolutePath().resolveSibling("temperatures.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String location = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("location=")) {
                    location = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
                }
            }
            String temp = null;
            for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0 && line.substring(0, eq).trim().equals(location)) {
                    temp = line.substring(eq + 1).trim();
                }
            }
            String body = temp == null ? "{\"code\":\"404\"}" : "{\"code\":\"200\",\"now\":{\"temp\":\"" + temp + "\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }
}
