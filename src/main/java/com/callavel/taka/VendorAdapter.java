/*
 * Binds a list of Vendor objects to a RecyclerView, one row per vendor showing its logo and name.
 * onCreateViewHolder inflates the row layout, and VendorViewHolder looks up its views once per
 * row. onBindViewHolder fills those views for a position and sets a click listener that opens
 * ProductActivityVendor with the vendor's name and id. The row count comes from the list passed to
 * the constructor. The Context given there is used for inflating, image loading and starting the
 * activity.
 */
package com.callavel.taka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.VendorViewHolder>{
    private Context mCtx;
    private List<Vendor> vendorList;

    public VendorAdapter (Context mCtx, List<Vendor> vendorList) {
        this.mCtx = mCtx;
        this.vendorList = vendorList;

    }

    @Override
    public VendorViewHolder onCreateViewHolder (ViewGroup parent, int viewType){
        View view = LayoutInflater.from(mCtx).inflate(R.layout.vendor_adapter, null);
        return new VendorViewHolder(view);
    }

    @Override
    public int getItemCount(){
        return vendorList.size();
    }

    @Override
    public void onBindViewHolder (VendorViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's vendor; each rebind
        // replaces the listener, so a recycled row opens the vendor it currently shows.
        final Vendor vendorItem = vendorList.get(position);
        // Glide loads whatever the logo string points to into the row's image view.
        Glide.with(mCtx).
                load(vendorItem.getLogo()).into(holder.imgLogo);
        holder.tvVendor.setText(vendorItem.getNama_vendor());
        holder.tvVendor.setTypeface(MainActivity.Roboto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentByVendor = new Intent(mCtx, ProductActivityVendor.class);
                Bundle bundleByVendor = new Bundle();

                bundleByVendor.putString("namaVendor", vendorItem.getNama_vendor());
                bundleByVendor.putString("id_vendor", vendorItem.getId_vendor());
                intentByVendor.putExtras(bundleByVendor);
                mCtx.startActivity(intentByVendor);
            }
        });
    }

    class VendorViewHolder extends RecyclerView.ViewHolder{
        TextView tvVendor;
        ImageView imgLogo;
        LinearLayout linearLayout;
        public VendorViewHolder(View itemView) {
            super(itemView);
            tvVendor = (TextView) itemView.findViewById(R.id.tvKtegori);
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_container);

        }
    }



}
