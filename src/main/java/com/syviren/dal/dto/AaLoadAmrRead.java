/*
 * Holds one timestamped reading of three groups of Double values, pa, pr and pf. Each group has a
 * total plus a, b and c parts, and the values are handed out as strings. Setters store raw values,
 * null included. Getters fill in defaults and derive a group value from its parts when the total
 * was never set.
 */
package com.syviren.dal.dto;

import java.util.Date;

public class AaLoadAmrRead {
	/**
	 * The Date reference is held as given, so later changes to that object show through
	 * getDataTime.
	 */
	private Date datatime;
	private Double pa;
	private Double paa;
	private Double pab;
	private Double pac;
	private Double pr;
	private Double pra;
	private Double prb;
	private Double prc;
	private Double pf;
	private Double pfa;
	private Double pfb;
	private Double pfc;
    public Date getDataTime() {
        return datatime;
    }

    public void setDataTime(Date datatime) {
        this.datatime = datatime;
    }
    /**
     * Uses the stored pa if set, otherwise sums whichever of paa, pab and pac are non-null. For
     * paa 1.5, pab null and pac 2.0 the result is "3.5". With all three null it is "0.0", which is
     * not the "0.00" string the part getters return.
     */
    public String getPa() {
        if (pa==null){
			Double value = 0.0d;
			if (paa!=null){
				value += paa;
			}
			if (pab!=null){
				value += pab;
			}
			if (pac!=null){
				value += pac;
			}
			return String.valueOf(value);
		}else {
			return String.valueOf(pa);
		}
    }

    public void setPa(Double pa) {
        this.pa = pa;
    }
    public String getPaa() {
		if (paa==null){
			return "0.00";
		}else {
			return  String.valueOf(paa);
		}

    }

    public void setPaa(Double paa) {
        this.paa = paa;
    }
	public String getPab() {
		if (pab==null){
			return  "0.00";
		}else {
			return  String.valueOf(pab);
		}

	}

	public void setPab(Double pab) {
		this.pab = pab;
	}
	public String getPac() {
		if (pac==null){
			return "0.00";
		}else {
			return  String.valueOf(pac);
		}

	}

	public void setPac(Double pac) {
		this.pac = pac;
	}

	/**
	 * Same rule as getPa, applied to pra, prb and prc.
	 */
	public String getPr() {
		if (pr==null){
			Double value = 0.0d;
			if (pra!=null){
				value += pra;
			}
			if (prb!=null){
				value += prb;
			}
			if (prc!=null){
				value += prc;
			}
			return String.valueOf(value);
		}else {
			return String.valueOf(pr);
		}
	}

	public void setpr(Double pr) {
		this.pr = pr;
	}
	public String getPra() {
		if (pra==null){
			return "0.00";
		}else {
			return  String.valueOf(pra);
		}

	}

	public void setpra(Double pra) {
		this.pra = pra;
	}
	public String getPrb() {
		if (prb==null){
			return  "0.00";
		}else {
			return  String.valueOf(prb);
		}

	}

	public void setprb(Double prb) {
		this.prb = prb;
	}
	public String getPrc() {
		if (prc==null){
			return "0.00";
		}else {
			return  String.valueOf(prc);
		}

	}

	public void setprc(Double prc) {
		this.prc = prc;
	}

	/**
	 * Unlike getPa, this averages the non-null parts: pfa 0.5 and pfc 1.0 give (0.5+1.0)/2,
	 * returned as "0.75". With all three null it returns null, not the "1.00" that the part
	 * getters report for a missing part.
	 */
	public String getpf() {
		if (pf==null){
			Double value = 0.0d;
			Integer count = 0;
			if (pfa!=null){
				value += pfa;
				count++;
			}
			if (pfb!=null){
				value += pfb;
				count++;
			}
			if (pfc!=null){
				value += pfc;
				count++;
			}
			if (count >0){
				value = value / count;
				return String.valueOf(value);
			}else {
				return null;
			}
		}else {
			return String.valueOf(pf);
		}
	}

	public void setpf(Double pf) {
		this.pf = pf;
	}
	public String getpfa() {
		if (pfa==null){
			return "1.00";
		}else {
			return  String.valueOf(pfa);
		}

	}

	public void setpfa(Double pfa) {
		this.pfa = pfa;
	}
	public String getpfb() {
		if (pfb==null){
			return  "1.00";
		}else {
			return  String.valueOf(pfb);
		}

	}

	public void setpfb(Double pfb) {
		this.pfb = pfb;
	}
	public String getpfc() {
		if (pfc==null){
			return "1.00";
		}else {
			return  String.valueOf(pfc);
		}

	}

	public void setpfc(Double pfc) {
		this.pfc = pfc;
	}
}
