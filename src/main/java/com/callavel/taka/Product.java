/*
 * Read-only value for one catalogue product: the constructor fills every private field and getters
 * expose them, with no setters. ProductActivity builds one per element of the JSON array it
 * receives and hands the list to ProductAdapter.
 */
package com.callavel.taka;

public class Product {
    private int nomor;
    private String produk_id;
    private String nama_produk;
    private String kategori_produk;
    private int harga_produk;
    private String id_vendor;
    private String vendor_produk;
    private String lokasi;
    private String deskripsi;
    private String foto_produk;
    private int prioritas;
    /**
     * Kept as a String, passed through unchanged from the JSON value.
     */
    private String tersedia ;

    /**
     * Parameter order matches the order of JSON keys read in ProductActivity.loadProducts;
     * harga_produk and prioritas come through getInt, so a non-numeric value fails there before
     * reaching this constructor.
     */
    public Product(int nomor, String produk_id, String nama_produk, String kategori_produk, int harga_produk,
                   String id_vendor, String vendor_produk, String lokasi, String deskripsi, String foto_produk,
                   int prioritas, String tersedia) {
        this.nomor = nomor;
        this.produk_id = produk_id;
        this.nama_produk = nama_produk;
        this.kategori_produk = kategori_produk;
        this.harga_produk = harga_produk;
        this.id_vendor = id_vendor;
        this.vendor_produk = vendor_produk;
        this.lokasi = lokasi;
        this.deskripsi = deskripsi;
        this.foto_produk = foto_produk;
        this.prioritas = prioritas;
        this.tersedia = tersedia;
    }

    public int getNomor() {
        return nomor;
    }

    public String getNama_produk() {
        return nama_produk;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getTersedia() {
        return tersedia;
    }

    public String getLokasi() {
        return lokasi;
    }

    public String getProduk_id() {
        return produk_id;
    }

    public String getId_vendor() {
        return id_vendor;
    }

    public String getVendor_produk() {
        return vendor_produk;
    }

    public String getKategori_produk() {
        return kategori_produk;
    }

    public int getHarga_produk() {
        return harga_produk;
    }

    public int getPrioritas() {
        return prioritas;
    }

    public String getFoto_produk() {
        return foto_produk;
    }
}
