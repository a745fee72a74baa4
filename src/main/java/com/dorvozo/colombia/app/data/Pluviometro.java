package com.dorvozo.colombia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dorvozo_colombia_app_data_PluviometroRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Pluviometro extends RealmObject implements Parcelable,
        com_dorvozo_colombia_app_data_PluviometroRealmProxyInterface {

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
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Pluviometro(String nombre) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$nombre(nombre);
    }

    public Pluviometro(int idFinca, String nombre, String latitud, String longitud, String altitud, String token) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$idFinca(idFinca);
        realmSet$nombre(nombre);
        realmSet$latitud(latitud);
        realmSet$longitud(longitud);
        realmSet$altitud(altitud);
        realmSet$token(token);
    }

    protected Pluviometro(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$idFinca(in.readInt());
        realmSet$id(in.readInt());
        realmSet$nombre(in.readString());
        realmSet$latitud(in.readString());
        realmSet$longitud(in.readString());
        realmSet$altitud(in.readString());
        realmSet$token(in.readString());
        realmSet$ciudad(in.readString());
        realmSet$precipitacionAyer(in.readInt());
        realmSet$acumuladoMes(in.readInt());
        realmSet$isFavorite(in.readInt());
        realmSet$userId(in.readInt());
    }

    public boolean isFavorite() {
        return realmGet$isFavorite() == 1;
    }

    public void setFavorite(boolean favotite) {
        realmSet$isFavorite(favotite ? 1 : 0);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getIdFinca() {
        return realmGet$idFinca();
    }

    public String getLatitud() {
        return realmGet$latitud();
    }

    public String getLongitud() {
        return realmGet$longitud();
    }


    public String getAltitud() {
        return realmGet$altitud();
    }

    public String getNombre() {
        return realmGet$nombre();
    }

    public void setCiudad(String ciudad) {
        realmSet$ciudad(ciudad);
    }

    public String getCiudad() {
        return realmGet$ciudad();
    }

    public int getPrecipitacionAyer() {
        return realmGet$precipitacionAyer();
    }

    public int getAcumuladoMes() {
        return realmGet$acumuladoMes();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public void setPrecipitacionAyer(int precipitacionAyer) {
        realmSet$precipitacionAyer(precipitacionAyer);
    }

    public void setAcumuladoMes(int acumuladoMes) {
        realmSet$acumuladoMes(acumuladoMes);
    }

    @Override
    public String toString() {
        return realmGet$nombre();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$idFinca());
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$nombre());
        dest.writeString(realmGet$latitud());
        dest.writeString(realmGet$longitud());
        dest.writeString(realmGet$altitud());
        dest.writeString(realmGet$token());
        dest.writeString(realmGet$ciudad());
        dest.writeInt(realmGet$precipitacionAyer());
        dest.writeInt(realmGet$acumuladoMes());
        dest.writeInt(realmGet$isFavorite());
        dest.writeInt(realmGet$userId());
    }

    @Override
    public int realmGet$acumuladoMes() {
        return acumuladoMes;
    }

    @Override
    public String realmGet$altitud() {
        return altitud;
    }

    @Override
    public String realmGet$ciudad() {
        return ciudad;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$idFinca() {
        return idFinca;
    }

    @Override
    public int realmGet$isFavorite() {
        return isFavorite;
    }

    @Override
    public String realmGet$latitud() {
        return latitud;
    }

    @Override
    public String realmGet$longitud() {
        return longitud;
    }

    @Override
    public String realmGet$nombre() {
        return nombre;
    }

    @Override
    public int realmGet$precipitacionAyer() {
        return precipitacionAyer;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$acumuladoMes(int acumuladoMes) {
        this.acumuladoMes = acumuladoMes;
    }

    @Override
    public void realmSet$altitud(String altitud) {
        this.altitud = altitud;
    }

    @Override
    public void realmSet$ciudad(String ciudad) {
        this.ciudad = ciudad;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$idFinca(int idFinca) {
        this.idFinca = idFinca;
    }

    @Override
    public void realmSet$isFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public void realmSet$latitud(String latitud) {
        this.latitud = latitud;
    }

    @Override
    public void realmSet$longitud(String longitud) {
        this.longitud = longitud;
    }

    @Override
    public void realmSet$nombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public void realmSet$precipitacionAyer(int precipitacionAyer) {
        this.precipitacionAyer = precipitacionAyer;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
