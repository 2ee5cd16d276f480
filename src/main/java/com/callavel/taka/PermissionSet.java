package com.callavel.taka;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionSet {
    /**
     * Must be set to an Activity before checkPermission runs, because it is cast to Activity for
     * the request and rationale calls.
     */
    Context context; //field context di class biasa bernama context
    final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 123;//code dari untuk request permission baca kontak
    /**
     * The result arrives in the activity's onRequestPermissionsResult with code 124, and the
     * handler must compare against this same value.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_CONTACTS = 124;//code dari untuk request permission tulis kontak


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)// pemberitaita bahwa kontruktor fungsi hanya bisa diakses oleh platform diatas jelly bean
    public boolean checkPermission (){//boolean cheek permision atau cek perizinan
        int permissionCheck;//deklarasi int dengan nama permission check
        boolean granted = true;//deklarasi bolan granted dengan nilai true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//kondisi build version sdk indeks lebih besar sama dengan build version codes.m
            permissionCheck = ContextCompat.checkSelfPermission(context, //conten compt check self permission permissioncheck nilai comtext berisi
                    Manifest.permission.WRITE_CONTACTS);//perizinan manifes permisi write cantact

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {//kondisi tidak permissioncheck tidak permission granted

                // When a rationale is shown, the request is sent only from the positive button.
                // Cancelling the dialog leaves the permission ungranted with no request made.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context,
                        Manifest.permission.WRITE_CONTACTS)) {//kondisi aktivitas kompat dapatkan request permission njukkan permission rasionale casting aktivitas dgn nilai context
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);//alert dialog bisa di cencel
                    alertBuilder.setTitle("Asking Permission");//alert dialog setting judul dengan asking permission

                    alertBuilder.setMessage("Ijin untuk menambahkan nomor operator Warung Sentosa."); //alert dialog set pesan dg pesan
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)//pemberitaita bahwa kontruktor fungsi hanya bisa diakses oleh platform diatas jelly bean
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity)context,new String[]{Manifest.permission.WRITE_CONTACTS},MY_PERMISSIONS_REQUEST_WRITE_CONTACTS);
                        }
                    });

                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                }else {
                    ActivityCompat.requestPermissions((Activity)context,new String[]{Manifest.permission.WRITE_CONTACTS},MY_PERMISSIONS_REQUEST_WRITE_CONTACTS);
                }

                // This returns at once; the dialog and the system prompt finish later.
                granted = false;
            }

        }

        return granted;

    }
}
