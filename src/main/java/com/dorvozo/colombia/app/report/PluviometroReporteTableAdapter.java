/*
 * Renders Reporte items as list rows showing each report's date and its rainfall in millimetres.
 * Recycled row views carry a tagged holder, so each row's TextViews are looked up only when the
 * row is first inflated.
 */
package com.dorvozo.colombia.app.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvozo.colombia.app.R;
import com.dorvozo.colombia.app.data.Reporte;

import java.util.ArrayList;

public class PluviometroReporteTableAdapter extends ArrayAdapter<Reporte> {
    /**
     * Kept because getView inflates the row layout itself rather than using ArrayAdapter's default
     * row view.
     */
    private int resource;

    /**
     * The resource is the row layout, holding the date and rainfall views.
     */
    public PluviometroReporteTableAdapter(@NonNull Context context, int resource, ArrayList<Reporte> reportes) {
        super(context, resource, reportes);
        this.resource = resource;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Each row is the resource layout, showing its Reporte's date and rainfall.
        if (convertView == null) {
            // attachToRoot is false because the parent list adds the returned row itself.
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            // Tagging the holder lets recycled rows skip findViewById on later binds.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvFecha.setText(getItem(position).getFecha());
        // Appends the unit, so a valor of 12 shows as "12 mm".
        holder.tvPrecipitacion.setText(getItem(position).getValor() + " mm");
        return convertView;
    }

    private class ViewHolder {
        TextView tvFecha;
        TextView tvPrecipitacion;

        public ViewHolder(View baseView) {
            tvFecha = baseView.findViewById(R.id.tv_row_fecha);
            tvPrecipitacion = baseView.findViewById(R.id.tv_row_precipitacion);
        }
    }
}
