/*
 * Models a farm with its location and rain gauges. Gson fills it from JSON field names, and
 * Android components pass it to each other as a Parcelable. Latitude and longitude are stored
 * URL-encoded in UTF-8: the nine-argument constructor encodes them, the getters decode them, and
 * the Parcel round trip copies the encoded text unchanged. The Parcel constructor must read fields
 * in the same order that writeToParcel writes them.
 */
package com.dorvozo.colombia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * A farm with its rain gauges. The coordinates travel URL-encoded (UTF-8), since the form may send
 * degrees-minutes-seconds text such as -4°-35'-10".
 */
public class Finca implements Parcelable {

    /**
     * Both public constructors leave this at 0; it is set later by setId or from JSON.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("nombre")
    private String nombre;

    @SerializedName("pais")
    private String pais;

    @SerializedName("departamento")
    private String departamento;

    @SerializedName("municipio")
    private String municipio;

    @SerializedName("latitud")
    private String latitud;

    @SerializedName("longitud")
    private String longitud;

    @SerializedName("altitud")
    private String altitud;

    @SerializedName("id_user")
    private int idUser;

    @SerializedName("token")
    private String token;

    /**
     * The public constructors leave this null; only Gson or the Parcel constructor fill it.
     */
    @SerializedName("pluviometros")
    private List<Pluviometro> pluviometroList;

    public static final Creator<Finca> CREATOR = new Creator<Finca>() {
        @Override
        public Finca createFromParcel(Parcel in) {
            return new Finca(in);
        }

        @Override
        public Finca[] newArray(int size) {
            return new Finca[size];
        }
    };

    /**
     * Sets only the name; every other field keeps its default of null or 0.
     */
    public Finca(String nombre) {
        this.nombre = nombre;
    }

    public Finca(String nombre, String pais, String departamento, String municipio, String latitud,
                 String longitud, String altitud, int idUser, String token) throws UnsupportedEncodingException {
        this.nombre = nombre;
        this.pais = pais;
        this.departamento = departamento;
        this.municipio = municipio;
        // Example: -4°-35'-10" becomes -4%C2%B0-35%27-10%22. The degree sign takes two bytes in
        // UTF-8, hence %C2%B0, and '-' is left as it is. A null argument throws
        // NullPointerException here.
        this.latitud = URLEncoder.encode(latitud, "UTF-8");
        this.longitud = URLEncoder.encode(longitud, "UTF-8");
        this.altitud = altitud;
        this.idUser = idUser;
        this.token = token;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a change to one must be mirrored in the
     * other. A list that was written as null comes back as null.
     */
    protected Finca(Parcel in) {
        id = in.readInt();
        nombre = in.readString();
        pais = in.readString();
        departamento = in.readString();
        municipio = in.readString();
        latitud = in.readString();
        longitud = in.readString();
        altitud = in.readString();
        idUser = in.readInt();
        token = in.readString();
        pluviometroList = in.createTypedArrayList(Pluviometro.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPais() {
        return pais;
    }

    public String getDepartamento() {
        return departamento;
    }

    public String getMunicipio() {
        return municipio;
    }

    /**
     * Reverses the constructor's encoding, so %C2%B0 turns back into the degree sign. A '+'
     * decodes to a space, matching how URLEncoder writes spaces.
     */
    public String getLatitud() throws UnsupportedEncodingException {
        return URLDecoder.decode(latitud, "UTF-8");
    }

    public String getLongitud() throws UnsupportedEncodingException {
        return URLDecoder.decode(longitud, "UTF-8");
    }

    public String getAltitud() {
        return altitud;
    }

    public int getIdUser() {
        return idUser;
    }

    public List<Pluviometro> getPluviometroList() {
        return pluviometroList;
    }

    /**
     * Gives just the farm name wherever the object is turned into text.
     */
    @Override
    public String toString() {
        return nombre;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Latitude and longitude are written still encoded, so the copy decodes them the same way
     * through its getters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nombre);
        dest.writeString(pais);
        dest.writeString(departamento);
        dest.writeString(municipio);
        dest.writeString(latitud);
        dest.writeString(longitud);
        dest.writeString(altitud);
        dest.writeInt(idUser);
        dest.writeString(token);
        dest.writeTypedList(pluviometroList);
    }
}
