/*
 * Feeds a list of Reporte to an AdapterView, one row per item, using the layout resource given to
 * the constructor. getView inflates a row only when no recycled view is offered and attaches a
 * ViewHolder that keeps the row's two TextViews. It then fills them with the item's date and its
 * valor followed by " mm".
 */
package com.example.juanhurtado.postsapp.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.juanhurtado.postsapp.R;
import com.example.juanhurtado.postsapp.data.Reporte;

import java.util.ArrayList;

/**
 * Binds each row layout itself, through ViewHolder.
 */
public class PluviometroReporteTableAdapter extends ArrayAdapter<Reporte> {
    /**
     * Layout inflated for each new row; it must contain tv_row_fecha and tv_row_precipitacion.
     */
    private int resource;

    public PluviometroReporteTableAdapter(@NonNull Context context, int resource, ArrayList<Reporte> reportes) {
        super(context, resource, reportes);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Each row is the resource layout, showing its Reporte's date and rainfall.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A recycled view already carries its holder, so findViewById runs once per inflated view
        // rather than on every bind.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvFecha.setText(getItem(position).getFecha());
        holder.tvPrecipitacion.setText(getItem(position).getValor() + " mm");
        return convertView;
    }

    private class ViewHolder {

        TextView tvFecha;
        TextView tvPrecipitacion;


        public ViewHolder(View convertView) {

            tvFecha = convertView.findViewById(R.id.tv_row_fecha);
            tvPrecipitacion = convertView.findViewById(R.id.tv_row_precipitacion);

        }
    }
}
