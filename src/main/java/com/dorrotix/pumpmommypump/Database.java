/*
 * Holds one record of fifteen values, an int id_obs and fourteen Strings, with no parsing,
 * checking or derived values. Three constructors fill different subsets of the fields. Any field a
 * constructor skips keeps its Java default (0 for id_obs, null for a String) until a setter or a
 * direct write sets it. Seven String fields are public, so callers can read or replace them
 * without the accessors; the other eight are reached only through their getter and setter pairs.
 */
package com.dorrotix.pumpmommypump;

public class Database {

    /**
     * The only non-String field; it stays 0 when an object is built with the second constructor,
     * which has no id parameter.
     */
    private int id_obs;
    /**
     * Public, like godzina, sesje, laktator, typ_sciagania, czy_arch and data_arch below, so code
     * outside this class can change these without going through the setters.
     */
    public String data_obs;
    public String godzina;
    private String czynnosc;
    private String lewaP;
    private String prawaP;
    /**
     * Values such as czas and ilosc are kept as whatever String was passed in, so any arithmetic
     * on them needs parsing by the caller.
     */
    private String czas;
    private String ilosc;
    public String sesje;
    public String laktator;
    public String typ_sciagania;
    public String czy_arch;
    public String data_arch;
    private String opis;
    private String opis_dlugi;

    /**
     * Stores each argument in the field of the same name. A caller must match this parameter order
     * exactly, because swapping two of the adjacent String arguments still compiles and only puts
     * the values in the wrong fields.
     */
    public Database(int id_obs, String data_obs, String godzina, String czynnosc, String lewaP, String prawaP,
                    String czas, String ilosc, String sesje, String laktator, String typ_sciagania,
                    String czy_arch, String data_arch, String opis, String opis_dlugi) {

        this.id_obs = id_obs;
        this.data_obs = data_obs;
        this.godzina = godzina;
        this.czynnosc = czynnosc;
        this.lewaP = lewaP;
        this.prawaP = prawaP;
        this.czas = czas;
        this.ilosc = ilosc;
        this.sesje = sesje;
        this.laktator = laktator;
        this.typ_sciagania = typ_sciagania;
        this.czy_arch = czy_arch;
        this.data_arch = data_arch;
        this.opis = opis;
        this.opis_dlugi = opis_dlugi;
    }

    // Constructor without id_obs
    public Database(String data_obs, String godzina, String czynnosc, String lewaP, String prawaP,
                    String czas, String ilosc, String sesje, String laktator, String typ_sciagania,
                    String czy_arch, String data_arch, String opis, String opis_dlugi) {

        // id_obs is never assigned here, so it stays 0 until setId_obs is called.
        this.data_obs = data_obs;
        this.godzina = godzina;
        this.czynnosc = czynnosc;
        this.lewaP = lewaP;
        this.prawaP = prawaP;
        this.czas = czas;
        this.ilosc = ilosc;
        this.sesje = sesje;
        this.laktator = laktator;
        this.typ_sciagania = typ_sciagania;
        this.czy_arch = czy_arch;
        this.data_arch = data_arch;
        this.opis = opis;
        this.opis_dlugi = opis_dlugi;
    }

    // Constructor with id and archive fields only
    public Database(int id_obs, String typ_sciagania, String czy_arch, String data_archiwum, String opis) {
        // Only these five fields are set, so data_obs, godzina, czynnosc, lewaP, prawaP, czas,
        // ilosc, sesje, laktator and opis_dlugi stay null and their getters return null. The
        // data_archiwum argument is stored in data_arch.
        this.id_obs = id_obs;
        this.typ_sciagania = typ_sciagania;
        this.czy_arch = czy_arch;
        this.data_arch = data_archiwum;
        this.opis = opis;


    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////GETTERS AND SETTERS:
    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    //id_obs
    public int getId_obs() {
        return id_obs;
    }

    /**
     * Lets an object made without an id get one after construction.
     */
    public void setId_obs(int id_obs) {
        this.id_obs = id_obs;
    }


    //data
    public String getData_obs() {
        return data_obs;
    }

    public void setData_obs(String data_obs) {
        this.data_obs = data_obs;
    }


    //godzina
    public String getGodzina() {
        return godzina;
    }

    public void setGodzina(String godzina) {
        this.godzina = godzina;
    }

    //czynnosc
    public String getCzynnosc() {
        return czynnosc;
    }

    public void setCzynnosc(String czynnosc) {
        this.czynnosc = czynnosc;
    }


    //lewaP
    public String getLewaP() {
        return lewaP;
    }

    public void setLewaP(String lewaP) {
        this.lewaP = lewaP;
    }


    //prawaP
    public String getPrawaP() {
        return prawaP;
    }

    public void setPrawaP(String prawaP) {
        this.prawaP = prawaP;
    }


    //czas
    public String getCzas() {
        return czas;
    }

    public void setCzas(String czas) {
        this.czas = czas;
    }


    //ilosc
    public String getIlosc() {
        return ilosc;
    }

    public void setIlosc(String ilosc) {
        this.ilosc = ilosc;
    }


    //sesje
    public String getSesje() {
        return sesje;
    }

    public void setSesje(String sesje) {
        this.sesje = sesje;
    }


    //laktator
    public String getLaktator() {
        return laktator;
    }

    public void setLaktator(String laktator) {
        this.laktator = laktator;
    }


    //typ_sciagania
    public String getTyp_sciagania() {
        return typ_sciagania;
    }

    public void setTyp_sciagania(String typ_sciagania) {
        this.typ_sciagania = typ_sciagania;
    }


    //czy_arch
    public String getCzy_arch() {
        return czy_arch;
    }

    public void setCzy_arch(String czy_arch) {
        this.czy_arch = czy_arch;
    }


    //data_archiwum
    public String getData_arch() {
        return data_arch;
    }

    /**
     * Writes the data_arch field, although the method's name does not match the getter
     * getData_arch.
     */
    public void setData_archiwum(String data_arch) {
        this.data_arch = data_arch;
    }


    //opis
    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    //opis_dlugi
    public String getOpis_dlugi() {
        return opis_dlugi;
    }

    public void setOpis_dlugi(String opis_dlugi) {
        this.opis_dlugi = opis_dlugi;
    }

}
