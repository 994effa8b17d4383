/*
 * Holds one set of ten String values: data_obs, data_int and four _szt/_ilosc pairs. It exposes
 * only getters and has no setters and no logic. Three constructors fill all ten fields, only the
 * eight pair values, or only data_obs, and any field a constructor skips stays null. The fields
 * are package-private, so code in the same package can still assign them directly after
 * construction.
 */
package com.dorrotix.pumpmommypump;

class DatabaseSummaryDay {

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
    String data_int;



    //konstruktor solo
    public DatabaseSummaryDay(String data_obs, String data_int, String karmienie_mm_szt, String karmienie_mm_ilosc,
                              String karmienie_mamy_szt, String karmienie_mamy_ilosc,
                              String odciagniete_szt, String odciagniete_ilosc,
                              String zamrozone_szt, String zamrozone_ilosc){

        // data_int is the second parameter here, although it is declared last among the fields. A
        // caller passing arguments in field order would therefore put karmienie_mm_szt into
        // data_int and shift every later value into the wrong field.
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
    }

    //konstruktor z pominieciem data_obs
    public DatabaseSummaryDay(String karmienie_mm_szt, String karmienie_mm_ilosc,
                              String karmienie_mamy_szt, String karmienie_mamy_ilosc,
                              String odciagniete_szt, String odciagniete_ilosc,
                              String zamrozone_szt, String zamrozone_ilosc){

        // data_obs and data_int are not set here, so getData_sum and getData_int return null for
        // objects built this way.
        this.karmienie_mm_szt = karmienie_mm_szt;
        this.karmienie_mm_ilosc = karmienie_mm_ilosc;
        this.karmienie_mamy_szt = karmienie_mamy_szt;
        this.karmienie_mamy_ilosc = karmienie_mamy_ilosc;
        this.odciagniete_szt = odciagniete_szt;
        this.odciagniete_ilosc = odciagniete_ilosc;
        this.zamrozone_szt = zamrozone_szt;
        this.zamrozone_ilosc = zamrozone_ilosc;
    }

    //konstruktor
    public DatabaseSummaryDay(String data_sum){

        // Only data_obs is set; data_int and all eight pair values stay null.
        this.data_obs = data_sum;
    }

    ///GETTERS
    //data and int
    public String getData_sum(){ return data_obs;}
    /**
     * getData_sum on the line above returns the data_obs field; no getter is named after data_obs
     * itself.
     */
    public String getData_int(){ return data_int;}

    //karmienie_mm
    public String getKarmienie_mm_szt(){ return karmienie_mm_szt;     }
    /**
     * Each getter returns the stored String as is, with no conversion, so a null left by a partial
     * constructor passes straight to the caller.
     */
    public String getKarmienie_mm_ilosc(){ return karmienie_mm_ilosc;     }

    //karmienie_mama
    public String getKarmienie_mamy_szt(){ return karmienie_mamy_szt;     }
    public String getKarmienie_mamy_ilosc(){ return karmienie_mamy_ilosc;     }

    //odciagniete
    public String getOdciagniete_szt(){ return odciagniete_szt;     }
    public String getOdciagniete_ilosc(){ return odciagniete_ilosc;     }

    //zamrozone
    public String getZamrozone_szt(){ return zamrozone_szt;     }
    public String getZamrozone_ilosc(){ return zamrozone_ilosc;     }

}
