package com.dorvozo.colombia.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A pluviometro's average report value, as getPromedios.php answers it.
 */
public class Promedio {

    @SerializedName("id_pluviometro")
    private int idPluviometro;

    @SerializedName("promedio")
    private double promedio;
}
