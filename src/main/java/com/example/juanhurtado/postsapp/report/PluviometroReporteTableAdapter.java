package com.example.juanhurtado.postsapp.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.juanhurtado.postsapp.R;
import com.example.juanhurtado.postsapp.data.Reporte;

import java.util.ArrayList;

/**
 * Relies on ArrayAdapter's default row binding.
 */
public class PluviometroReporteTableAdapter extends ArrayAdapter<Reporte> {

    public PluviometroReporteTableAdapter(@NonNull Context context, int resource, ArrayList<Reporte> reportes) {
        super(context, resource, reportes);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // With this constructor, the resource layout must be a single TextView. ArrayAdapter fills
        // it with the item's toString() and throws IllegalStateException otherwise.
        return super.getView(position, convertView, parent);
    }

    private class ViewHolder {

        TextView tvFecha;
        TextView tvPrecipitacion;


        public ViewHolder(View convertView) {

            tvFecha = (TextView) convertView.findViewById(R.id.tv_row_fecha);
            tvPrecipitacion = (TextView) convertView.findViewById(R.id.tv_row_precipitacion);

        }
    }
}
