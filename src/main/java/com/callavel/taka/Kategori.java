/*
 * Immutable category entry whose number, name and logo are set once in the constructor;
 * KategoriAdapter loads the logo with Glide and shows the name.
 */
package com.callavel.taka;

public class Kategori {
    private int nomor;
    private String kategori;
    private String logo;

    public Kategori(int nomor, String kategori, String logo) {
        this.nomor = nomor;
        this.kategori = kategori;
        this.logo = logo;
    }

    public int getNomor() {
        return nomor;
    }
    public String getKategori() {
        return kategori;
    }
    public String getLogo() {
        return logo;
    }
}
