package com.syviren.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Row and message keys: a prefix, the current time to the millisecond and a rolling sequence,
 * so that codes made in the same millisecond still differ.
 */
public class CodeUtil {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private static String next(String prefix) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        return prefix + time + String.format("%04d", Math.floorMod(SEQUENCE.getAndIncrement(), 10000));
    }

    public static String getAaTaskPlanCode(String taskCode) {
        return next("P" + taskCode);
    }

    public static String getAaCompleteCode(String branchCode) {
        return next("CP" + branchCode);
    }

    public static String getAaTimelyCode(String branchCode) {
        return next("TL" + branchCode);
    }

    public static String getAaKwhCode() {
        return next("KW");
    }

    public static String getAaPowerOffCode() {
        return next("PO");
    }

    public static String getAaSuccessCode() {
        return next("SC");
    }

    public static String getCmdCode() {
        return next("CM");
    }

    public static String getEventCode() {
        return next("EV");
    }

    public static String getMqCode() {
        return next("MQ");
    }
}
