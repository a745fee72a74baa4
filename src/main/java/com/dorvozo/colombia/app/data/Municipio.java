/*
 * Municipality record whose fields Gson fills from JSON keys. Instances print and sort by
 * municipality name alone, which lets them go straight into sorted lists or adapters that display
 * toString.
 */
package com.dorvozo.colombia.app.data;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Municipio implements Comparable<Municipio> {

    @SerializedName("c_digo_dane_del_departamento")
    int idDepartamento;

    @SerializedName("c_digo_dane_del_municipio")
    String idMunicipio;

    @SerializedName("departamento")
    String departamento;

    @SerializedName("region")
    String region;

    @SerializedName("municipio")
    String municipio;


    /**
     * Only the name is set here; the department id stays 0 and the other strings stay null.
     */
    public Municipio(String municipio) {
        this.municipio = municipio;
    }

    public Municipio(int idDepartamento, String idMunicipio, String departamento, String region, String municipio) {
        this.idDepartamento = idDepartamento;
        this.idMunicipio = idMunicipio;
        this.departamento = departamento;
        this.region = region;
        this.municipio = municipio;
    }

    public String getDepartamento() {
        return departamento;
    }

    @Override
    public String toString() {
        return municipio;
    }

    @Override
    public int compareTo(@NonNull Municipio o) {
        // Uses case-sensitive String ordering, so "Zipaquirá" sorts before "apartadó". A null name
        // on either side throws NullPointerException.
        return this.municipio.compareTo(o.municipio);
    }
}
