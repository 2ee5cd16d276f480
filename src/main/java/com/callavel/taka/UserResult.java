/*
 * Holds a user's name, id and registration date, exposed through getters only.
 */
package com.callavel.taka;

public class UserResult {
    String nama_fb;
    String id_pelanggan, tgl_registrasi;
    public String getNama_fb(){return nama_fb;}
    public String getId_pelanggan(){return id_pelanggan;}
    public String getTgl_registrasi(){return tgl_registrasi;}
}
