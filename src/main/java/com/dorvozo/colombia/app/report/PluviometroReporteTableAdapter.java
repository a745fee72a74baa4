package com.dorvozo.colombia.app.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Reporte;

import java.util.ArrayList;

public class PluviometroReporteTableAdapter extends ArrayAdapter<Reporte> {

    /**
     * With no text view id given, the default getView needs the whole resource layout to be a
     * TextView.
     */
    public PluviometroReporteTableAdapter(@NonNull Context context, int resource, ArrayList<Reporte> reportes) {
        super(context, resource, reportes);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Rows show each Reporte's toString().
        return super.getView(position, convertView, parent);
    }

    /**
     * Holds the date and rainfall views of one row layout.
     */
    private class ViewHolder {
        TextView tvFecha;
        TextView tvPrecipitacion;

        public ViewHolder(View baseView) {
            tvFecha = (TextView) baseView.findViewById(R.id.tv_row_fecha);
            tvPrecipitacion = (TextView) baseView.findViewById(R.id.tv_row_precipitacion);
        }
    }
}
