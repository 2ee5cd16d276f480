/*
 * Holds one vendor: the constructor sets all seven fields and only getters follow, so values are
 * fixed after construction. VendorAdapter reads the name, id and logo to draw a row and open that
 * vendor's products.
 */
package com.callavel.taka;

public class Vendor {
    private int nomor;
    private String id_vendor;
    private String  atribut;
    private String nama_vendor;
    private String lokasi;
    private String alamat;
    private String logo;

    /**
     * Arguments are assigned by position, and six of them are Strings, so swapping two of those
     * still compiles.
     */
    public Vendor(int nomor, String id_vendor, String atribut, String nama_vendor, String lokasi, String alamat, String logo) {
        this.nomor = nomor;
        this.id_vendor = id_vendor;
        this.atribut = atribut;
        this.nama_vendor = nama_vendor;
        this.lokasi = lokasi;
        this.alamat = alamat;
        this.logo = logo;
    }

    public int getNomor() {
        return nomor;
    }

    public String getId_vendor() {
        return id_vendor;
    }

    public String getAtribut() {
        return atribut;
    }

    public String getNama_vendor() {
        return nama_vendor;
    }

    public String getLokasi() {
        return lokasi;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getLogo() {
        return logo;
    }
}
