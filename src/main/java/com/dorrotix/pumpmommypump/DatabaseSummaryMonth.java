/*
 * Holds thirteen String values: data_obs, data_int, four _szt/_ilosc pairs and the three values
 * avg_karmienie, avg_odciaganie and avg_mrozonka. It exposes only getters. Four constructors set
 * all thirteen fields, eleven of them (leaving out data_obs and data_int), only the two zamrozone
 * values, or only data_obs. Any field a constructor skips stays null. The three avg values are
 * stored as given, and nothing here computes them from the pair values.
 */
package com.dorrotix.pumpmommypump;

class DatabaseSummaryMonth {

    //All elements are Strings:

    String data_obs;
    String karmienie_mm_szt;
    String karmienie_mm_ilosc;
    String karmienie_mamy_szt;
    String karmienie_mamy_ilosc;
    String odciagniete_szt;
    String odciagniete_ilosc;
    String zamrozone_szt;
    String zamrozone_ilosc;

    /**
     * These three are supplied by the caller as finished Strings; they are not derived from the
     * counts above.
     */
    String avg_karmienie;
    String avg_odciaganie;
    String avg_mrozonka;

    /**
     * Declared after the averages but taken as the second constructor parameter, so field order is
     * not a guide to argument order.
     */
    String data_int;


    //konstruktor solo
    public DatabaseSummaryMonth(String data_obs, String data_int,
                                String karmienie_mm_szt, String karmienie_mm_ilosc,
                                String karmienie_mamy_szt, String karmienie_mamy_ilosc,
                                String odciagniete_szt, String odciagniete_ilosc,
                                String zamrozone_szt, String zamrozone_ilosc,
                                String avg_karmienie, String avg_odciaganie, String avg_mrozonka){

        // Argument order is data_obs, data_int, then the eight pair values, then the three
        // averages. Swapping any adjacent Strings compiles and only misplaces values.
        this.data_obs = data_obs;
        this.data_int = data_int;
        this.karmienie_mm_szt = karmienie_mm_szt;
        this.karmienie_mm_ilosc = karmienie_mm_ilosc;
        this.karmienie_mamy_szt = karmienie_mamy_szt;
        this.karmienie_mamy_ilosc = karmienie_mamy_ilosc;
        this.odciagniete_szt = odciagniete_szt;
        this.odciagniete_ilosc = odciagniete_ilosc;
        this.zamrozone_szt = zamrozone_szt;
        this.zamrozone_ilosc = zamrozone_ilosc;

        // The averages are the last three parameters in both of the longer constructors.
        this.avg_karmienie = avg_karmienie;
        this.avg_odciaganie = avg_odciaganie;
        this.avg_mrozonka = avg_mrozonka;
    }

    //konstruktor z pominieciem data_obs
    public DatabaseSummaryMonth(String karmienie_mm_szt, String karmienie_mm_ilosc,
                              String karmienie_mamy_szt, String karmienie_mamy_ilosc,
                              String odciagniete_szt, String odciagniete_ilosc,
                              String zamrozone_szt, String zamrozone_ilosc,
                                String avg_karmienie, String avg_odciaganie, String avg_mrozonka){

        // data_obs and data_int stay null here, so getData_sum and getData_int return null for
        // such an object.
        this.karmienie_mm_szt = karmienie_mm_szt;
        this.karmienie_mm_ilosc = karmienie_mm_ilosc;
        this.karmienie_mamy_szt = karmienie_mamy_szt;
        this.karmienie_mamy_ilosc = karmienie_mamy_ilosc;
        this.odciagniete_szt = odciagniete_szt;
        this.odciagniete_ilosc = odciagniete_ilosc;
        this.zamrozone_szt = zamrozone_szt;
        this.zamrozone_ilosc = zamrozone_ilosc;

        this.avg_karmienie = avg_karmienie;
        this.avg_odciaganie = avg_odciaganie;
        this.avg_mrozonka = avg_mrozonka;
    }



    //konstruktor z pominieciem data_obs ZAMROZONE
    public DatabaseSummaryMonth(String zamrozone_szt, String zamrozone_ilosc){

        // Only these two fields are set, and the other eleven stay null. Callers reading anything
        // besides the zamrozone getters from such an object get null.
        this.zamrozone_szt = zamrozone_szt;
        this.zamrozone_ilosc = zamrozone_ilosc;

    }

    //konstruktor
    public DatabaseSummaryMonth(String data_sum){

        // Only data_obs is set; the other twelve fields stay null.
        this.data_obs = data_sum;
    }

    ///GETTERS
    //data and int
    public String getData_sum(){ return data_obs;}
    /**
     * getData_sum on the line above returns the data_obs field.
     */
    public String getData_int(){ return data_int;}

    //karmienie_mm
    public String getKarmienie_mm_szt(){ return karmienie_mm_szt;     }
    public String getKarmienie_mm_ilosc(){ return karmienie_mm_ilosc;     }

    //karmienie_mama
    public String getKarmienie_mamy_szt(){ return karmienie_mamy_szt;     }
    public String getKarmienie_mamy_ilosc(){ return karmienie_mamy_ilosc;     }

    //odciagniete
    public String getOdciagniete_szt(){ return odciagniete_szt;     }
    public String getOdciagniete_ilosc(){ return odciagniete_ilosc;     }

    //zamrozone
    public String getZamrozone_szt(){ return zamrozone_szt;     }
    /**
     * Getters return the stored reference unchanged, so nulls from the partial constructors reach
     * the caller as they are.
     */
    public String getZamrozone_ilosc(){ return zamrozone_ilosc;     }

    //avg_karmienie
    public String getAvg_karmienie(){ return avg_karmienie; }
    //avg_odciaganie
    public String getAvg_odciaganie(){ return avg_odciaganie; }
    //avg_mrozonka
    public String getAvg_mrozonka(){ return avg_mrozonka; }
}
