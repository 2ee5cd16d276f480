/*
 * Carries order and user fields in one object with getters only. It has no constructor or setters,
 * so values arrive by direct field access from this package or by reflection-based parsing. Fields
 * never set stay null or 0.
 */
package com.callavel.taka;

public class Result {
    String nama_fb;
    String tanggal, nama_product, vendor_product, keterangan;
    String alamat, nomorHp, tgl_registrasi;
    String nama_pemesan, id_product;
    int qty, total_harga, nomor;

    public String getTanggal() {return tanggal;}
    public String getId_product() {
        return id_product;
    }
    public String getNama_product() {
        return nama_product;
    }
    public String getVendor_product() {
        return vendor_product;
    }
    public String getNama_pemesan() {
        return nama_pemesan;
    }
    public String getNama_fb() {return nama_fb;}
    public String getNomorHp() {
        return nomorHp;
    }
    public String getTgl_registrasi() {return tgl_registrasi;}
    public String getKeterangan() {
        return keterangan;
    }
    public int getQty() {
        return qty;
    }
    public int getTotal_harga() {
        return total_harga;
    }
    public int getNomor(){return nomor;}
}
