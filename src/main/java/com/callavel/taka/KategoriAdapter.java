/*
 * RecyclerView adapter that shows each Kategori as a Glide-loaded logo with its name in
 * MainActivity's Roboto typeface. Tapping an item opens OjekActivity for "T-JEK" or "T-CAR", and
 * ProductActivity for any other name. The name is passed under the key "namaKategori" in each
 * case. The list is held by reference, so changes to it only show after the caller notifies the
 * adapter.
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

public class KategoriAdapter extends RecyclerView.Adapter<KategoriAdapter.KategoriViewHolder> {

    private Context mCtx;
    private List<Kategori> kategoriList;

    public KategoriAdapter(Context mCtx, List<Kategori> kategoriList) {
        this.mCtx = mCtx;
        this.kategoriList = kategoriList;
    }

    @Override
    public KategoriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_width and layout_height set on the item
        // layout's root are not applied.
        View view = LayoutInflater.from(mCtx)
                .inflate(R.layout.kategori_adapter, null);

        return new KategoriViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return kategoriList.size();
    }

    @Override
    public void onBindViewHolder(final KategoriViewHolder holder, int position) {
        // Declared final so the click listener below keeps this position's item.
        final Kategori kategoriItem = kategoriList.get(position);

        Glide.with(mCtx)
                .load(kategoriItem.getLogo())
                .into(holder.imgLogo);

        holder.tvKategori.setText(kategoriItem.getKategori());
        holder.tvKategori.setTypeface(MainActivity.Roboto);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exact, case-sensitive match; any other spelling falls through to
                // ProductActivity.
                if(kategoriItem.getKategori().equals("T-JEK")) {
                    Bundle b = new Bundle();
                    b.putString("namaKategori", "T-JEK");
                    Intent i = new Intent(mCtx, OjekActivity.class);
                    i.putExtras(b);
                    mCtx.startActivity(i);
                } else if (kategoriItem.getKategori().equals("T-CAR")) {
                    Bundle b = new Bundle();
                    b.putString("namaKategori", "T-CAR");
                    Intent i = new Intent(mCtx, OjekActivity.class);
                    i.putExtras(b);
                    mCtx.startActivity(i);
                } else {
                    Intent intent = new Intent(mCtx, ProductActivity.class);
                    Bundle bundle = new Bundle();
                    // Reads the name back from the view, which holds the same getKategori value
                    // set above.
                    bundle.putString("namaKategori", holder.tvKategori.getText().toString());
                    intent.putExtras(bundle);
                    mCtx.startActivity(intent);
                }

            }
        });
    }

    /**
     * Looks up the row's views once when it is inflated, so binding does no further findViewById
     * calls.
     */
    class KategoriViewHolder extends RecyclerView.ViewHolder {

        TextView tvKategori;
        ImageView imgLogo;
        LinearLayout linearLayout;

        public KategoriViewHolder(View itemView) {
            super(itemView);
            tvKategori = (TextView) itemView.findViewById(R.id.tvKtegori);
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_container);
        }


    }
}
