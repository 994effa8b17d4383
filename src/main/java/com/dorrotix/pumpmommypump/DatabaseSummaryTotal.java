/*
 * Holds sixteen String values in eight pairs, set together by a single constructor that takes them
 * all, and exposes one getter per field. It has no setters and no computation. Unlike the day and
 * month holders, it has no date field. The fields are package-private, so code in the same package
 * can assign them directly.
 */
package com.dorrotix.pumpmommypump;

class DatabaseSummaryTotal {

    //All elements are Strings:
    String stan_lodowki_szt;
    String stan_lodowki_ilosc;
    String odciagniecia_total_szt;
    String odciagniecia_total_ilosc;
    String karmienie_totalMM_szt;
    String karmienie_totalMM_ilosc;
    String karmienie_totalMama_szt;
    String karmienie_totalMama_ilosc;
    String oddaneB_szt;
    String oddaneB_ilosc;
    String oddaneM_szt;
    String oddaneM_ilosc;

    /**
     * The two mrozonki pairs use the suffix _il rather than _ilosc and are declared amount first,
     * then _szt, which is the reverse of the six pairs above.
     */
    String akt_mrozonki_il;
    String akt_mrozonki_szt;
    String nieakt_mrozonki_il;
    String nieakt_mrozonki_szt;


    //konstruktor solo
    public DatabaseSummaryTotal(String stan_lodowki_szt, String stan_lodowki_ilosc,
                                String odciagniecia_total_szt, String odciagniecia_total_ilosc,
                                String karmienie_totalMM_szt, String karmienie_totalMM_ilosc,
                                String karmienie_totalMama_szt, String karmienie_totalMama_ilosc,
                                String oddaneB_szt, String oddaneB_ilosc,
                                String oddaneM_szt, String oddaneM_ilosc,
                                String akt_mrozonki_il, String akt_mrozonki_szt,
                                String nieakt_mrozonki_il, String nieakt_mrozonki_szt){

        // There are sixteen adjacent String parameters. The first six pairs go _szt then _ilosc,
        // while the last two go _il then _szt, so callers must follow this exact order. A swap
        // still compiles and silently stores values in the wrong fields.
        this.stan_lodowki_szt = stan_lodowki_szt;
        this.stan_lodowki_ilosc = stan_lodowki_ilosc;

        this.odciagniecia_total_szt = odciagniecia_total_szt;
        this.odciagniecia_total_ilosc = odciagniecia_total_ilosc;

        this.karmienie_totalMM_szt = karmienie_totalMM_szt;
        this.karmienie_totalMM_ilosc = karmienie_totalMM_ilosc;

        this.karmienie_totalMama_szt = karmienie_totalMama_szt;
        this.karmienie_totalMama_ilosc = karmienie_totalMama_ilosc;

        this.oddaneB_szt = oddaneB_szt;
        this.oddaneB_ilosc = oddaneB_ilosc;

        this.oddaneM_szt = oddaneM_szt;
        this.oddaneM_ilosc = oddaneM_ilosc;

        this.akt_mrozonki_il = akt_mrozonki_il;
        this.akt_mrozonki_szt = akt_mrozonki_szt;

        this.nieakt_mrozonki_il = nieakt_mrozonki_il;
        this.nieakt_mrozonki_szt = nieakt_mrozonki_szt;
    }


    ///GETTERS
    //stan_lodowki
    public String getStan_lodowki_szt(){ return stan_lodowki_szt; }
    public String getStan_lodowki_ilosc(){ return stan_lodowki_ilosc; }

    //odciagniecia_total
    public String getOdciagniecia_total_szt(){ return odciagniecia_total_szt; }
    public String getOdciagniecia_total_ilosc(){ return odciagniecia_total_ilosc; }

    //karmienie_totalMM
    public String getKarmienie_totalMM_szt(){ return karmienie_totalMM_szt; }
    public String getKarmienie_totalMM_ilosc(){ return karmienie_totalMM_ilosc; }

    //karmienie_totalMama
    public String getKarmienie_totalMama_szt(){ return karmienie_totalMama_szt; }
    public String getKarmienie_totalMama_ilosc(){ return karmienie_totalMama_ilosc; }

    //oddaneB
    public String getOddaneB_szt(){ return oddaneB_szt; }
    public String getOddaneB_ilosc(){ return oddaneB_ilosc; }

    //oddaneM
    public String getOddaneM_szt(){ return oddaneM_szt; }
    public String getOddaneM_ilosc(){ return oddaneM_ilosc; }

    //akt_mrozonki
    public String getAkt_mrozonki_il(){ return akt_mrozonki_il; }
    /**
     * The getters follow the field order, with the _il value before _szt.
     */
    public String getAkt_mrozonki_szt(){ return akt_mrozonki_szt; }

    //nieakt_mrozonki
    public String getNieakt_mrozonki_il(){ return nieakt_mrozonki_il; }
    /**
     * Each getter returns the reference given to the constructor, so a null passed in comes back
     * as null.
     */
    public String getNieakt_mrozonki_szt(){ return nieakt_mrozonki_szt; }

}
