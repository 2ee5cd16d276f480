/*
 * Holds one product for vendor screens as public fields with matching getters and setters. Callers
 * can set values either through the setters or by writing the fields directly. No setter validates
 * or converts anything, so nulls, empty strings and negative numbers are stored unchanged. The
 * price and priority are plain ints, and availability is kept as free text.
 */
package com.callavel.taka;

public class ProductVendorModel {

    /**
     * Two ints declared together; both have accessors, unlike the other fields, which are grouped
     * in one-line pairs below.
     */
    public int nomor, qty;

    public String produk_id;
    /**
     * Whole-number price with no fraction part, matching how prices are formatted elsewhere
     * without decimals.
     */
    public int harga_produk;
    public String nama_produk;
    public String deskripsi;
    /**
     * Availability is a String, so any text the source provides is kept as is.
     */
    public String tersedia;
    public String lokasi;
    public String id_vendor;
    public String vendor_produk;
    public String kategori_produk;
    public String foto_produk;
    /**
     * Plain int with no range check; any ordering by it is done by the caller.
     */
    public int prioritas;

    public int getNomor() {
        return nomor;
    }

    public void setNomor(int nomor) {
        this.nomor = nomor;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getNama_produk() {
        return nama_produk;
    }
    public void setNama_produk(String nama_produk) { this.nama_produk = nama_produk;}
    public String getDeskripsi(){return deskripsi;}
    public void setDeskripsi(String deskripsi) {this.deskripsi = deskripsi;}
    public String getTersedia(){return tersedia;}
    public void setTersedia(String tersedia) {this.tersedia = tersedia;}
    public String getLokasi(){return lokasi;}
    public void setLokasi(String lokasi) { this.lokasi = lokasi;}
    public String getProduk_id(){return produk_id;}
    public void setProduk_id(String produk_id){this.produk_id = produk_id;}
    public String getId_vendor(){return id_vendor;}
    public void setId_vendor(String id_vendor){this.id_vendor = id_vendor;}
    public String getVendor_produk(){return vendor_produk;}
    public void setVendor_produk(String vendor_produk){this.vendor_produk = vendor_produk;}
    public String getKategori_produk(){return kategori_produk;}
    public void setKategori_produk(String kategori_produk){this.kategori_produk = kategori_produk;}
    public int getHarga_produk(){return harga_produk;}
    public void setHarga_produk(int harga_produk) {this.harga_produk = harga_produk;}
    public int getPrioritas() {return prioritas;}
    public void setPrioritas(int prioritas) {this.prioritas = prioritas;}
    public String getFoto_produk(){return foto_produk;}
    public void setFoto_produk(String foto_produk){this.foto_produk = foto_produk;}
}
