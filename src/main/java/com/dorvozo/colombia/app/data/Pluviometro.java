/*
 * Rain gauge record with three roles: Realm stores it with id as the primary key, Gson fills it
 * from JSON, and it travels between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order. The favourite flag is kept
 * as an int (1 or 0) and exposed as a boolean.
 */
package com.dorvozo.colombia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Pluviometro extends RealmObject implements Parcelable {

    @SerializedName("id")
    @PrimaryKey
    private int id;

    @SerializedName("id_finca")
    private int idFinca;

    @SerializedName("nombre")
    private String nombre;

    @SerializedName("latitud")
    private String latitud;

    @SerializedName("longitud")
    private String longitud;

    @SerializedName("altitud")
    private String altitud;

    /**
     * Stored as an int so that it maps directly to the JSON value; isFavorite() and setFavorite()
     * convert between this int and a boolean.
     */
    @SerializedName("isFavorite")
    private int isFavorite;

    private int userId;


    @SerializedName("token")
    private String token;

    private String ciudad;

    @SerializedName("precipitacion_ayer")
    private int precipitacionAyer;

    @SerializedName("acumulado_mes")
    private int acumuladoMes;

    /**
     * Android uses this factory to rebuild instances from a Parcel, for example when reading an
     * Intent extra, and to size arrays.
     */
    public static final Creator<Pluviometro> CREATOR = new Creator<Pluviometro>() {
        @Override
        public Pluviometro createFromParcel(Parcel in) {
            return new Pluviometro(in);
        }

        @Override
        public Pluviometro[] newArray(int size) {
            return new Pluviometro[size];
        }
    };

    public Pluviometro() {
    }

    public Pluviometro(String nombre) {
        this.nombre = nombre;
    }

    /**
     * The id is left at 0 here, so it must be set with setId before Realm stores a second such
     * object under the same primary key.
     */
    public Pluviometro(int idFinca, String nombre, String latitud, String longitud, String altitud, String token) {
        this.idFinca = idFinca;
        this.nombre = nombre;
        this.latitud = latitud;
        this.longitud = longitud;
        this.altitud = altitud;
        this.token = token;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: idFinca, id, four strings,
     * token, ciudad, then four ints. Swapping the first two reads would silently exchange the farm
     * id and the gauge id.
     */
    protected Pluviometro(Parcel in) {
        idFinca = in.readInt();
        id = in.readInt();
        nombre = in.readString();
        latitud = in.readString();
        longitud = in.readString();
        altitud = in.readString();
        token = in.readString();
        ciudad = in.readString();
        precipitacionAyer = in.readInt();
        acumuladoMes = in.readInt();
        isFavorite = in.readInt();
        userId = in.readInt();
    }

    public boolean isFavorite() {
        // Only the value 1 counts as favourite; 0, 2 or -1 all give false.
        return isFavorite == 1;
    }

    public void setFavorite(boolean favorite) {
        this.isFavorite = favorite ? 1 : 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdFinca() {
        return idFinca;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }


    public String getAltitud() {
        return altitud;
    }

    public String getNombre() {
        return nombre;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getCiudad() {
        return ciudad;
    }

    public int getPrecipitacionAyer() {
        return precipitacionAyer;
    }

    public int getAcumuladoMes() {
        return acumuladoMes;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPrecipitacionAyer(int precipitacionAyer) {
        this.precipitacionAyer = precipitacionAyer;
    }

    public void setAcumuladoMes(int acumuladoMes) {
        this.acumuladoMes = acumuladoMes;
    }

    /**
     * Returns the name so that adapters and drawer items show it directly.
     */
    @Override
    public String toString() {
        return nombre;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must also be read at the same position in the Parcel constructor,
     * otherwise every later value is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idFinca);
        dest.writeInt(id);
        dest.writeString(nombre);
        dest.writeString(latitud);
        dest.writeString(longitud);
        dest.writeString(altitud);
        dest.writeString(token);
        dest.writeString(ciudad);
        dest.writeInt(precipitacionAyer);
        dest.writeInt(acumuladoMes);
        dest.writeInt(isFavorite);
        dest.writeInt(userId);
    }
}
