// Stand-in for the interface Realm's annotation processor generates for data.Pluviometro (see Realm.java).
package io.realm;

public interface com_dorvozo_colombia_app_data_PluviometroRealmProxyInterface {
    int realmGet$acumuladoMes();
    String realmGet$altitud();
    String realmGet$ciudad();
    int realmGet$id();
    int realmGet$idFinca();
    int realmGet$isFavorite();
    String realmGet$latitud();
    String realmGet$longitud();
    String realmGet$nombre();
    int realmGet$precipitacionAyer();
    String realmGet$token();
    int realmGet$userId();
    void realmSet$acumuladoMes(int acumuladoMes);
    void realmSet$altitud(String altitud);
    void realmSet$ciudad(String ciudad);
    void realmSet$id(int id);
    void realmSet$idFinca(int idFinca);
    void realmSet$isFavorite(int isFavorite);
    void realmSet$latitud(String latitud);
    void realmSet$longitud(String longitud);
    void realmSet$nombre(String nombre);
    void realmSet$precipitacionAyer(int precipitacionAyer);
    void realmSet$token(String token);
    void realmSet$userId(int userId);
}
