/*
 * Carries one rain gauge reading; Gson maps its fields to the JSON names fecha, valor,
 * id_pluviometro and token.
 */
package com.dorvozo.colombia.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One day's rainfall of a pluviometro; fecha is yyyy-MM-dd and valor is in mm.
 */
public class Reporte {

    /**
     * Not set by the constructor, so it stays 0 until Gson fills it from a response.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("fecha")
    private String fecha;

    @SerializedName("valor")
    private int valor;

    @SerializedName("id_pluviometro")
    private int idPluviometro;

    @SerializedName("token")
    private String token;

    /**
     * valor is an int, so a reading with a fractional part cannot be held here.
     */
    public Reporte(String fecha, int valor, int idPluviometro, String token) {
        this.fecha = fecha;
        this.valor = valor;
        this.idPluviometro = idPluviometro;
        this.token = token;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
