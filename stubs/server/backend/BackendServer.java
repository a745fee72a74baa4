// Stand-in for the app's backends, which cannot be had here: the Agrogestion PHP service (under
// /agrogestion/) and the posts service (/posts/, /comments, /users), both on one port of this
// machine, data kept in memory. Posts, their authors and comments are seeded from posts.json beside
// this file; everything else comes from what the app sends. Run alone: see the README.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BackendServer {

    static class Account {
        int id;
        String email, username, token, tipo;
        transient String password;
    }

    static class Finca {
        int id, id_user;
        String nombre, pais, departamento, municipio, latitud, longitud, altitud, token;
        List<Pluviometro> pluviometros;
    }

    static class Pluviometro {
        int id, id_finca, acumulado_mes, precipitacion_ayer;
        String nombre, latitud, longitud, altitud, token;
    }

    static class Reporte {
        int id, valor, id_pluviometro;
        String fecha, token;
    }

    static class Seed {
        List<JsonObject> posts, users, comments;
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Seed seed;
    private final List<Account> accounts = new ArrayList<>();
    private final List<Finca> fincas = new ArrayList<>();
    private final List<Pluviometro> pluviometros = new ArrayList<>();
    private final List<Reporte> reportes = new ArrayList<>();
    private int nextId = 1;

    private BackendServer(int port) throws IOException {
        seed = gson.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("/posts.json"),
                StandardCharsets.UTF_8), Seed.class);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("application/x-www-form-urlencoded".equals(contentType(exchange))) {
            params.putAll(parse(body));
        }
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            answer = path.startsWith("/agrogestion/")
                    ? agrogestion(path.substring("/agrogestion/".length()), params, body) : posts(path, params);
        } catch (RuntimeException e) {
            answer = false;
        }
        byte[] bytes;
        String type = "application/json";
        if (answer instanceof String) {
            bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object posts(String path, Map<String, String> p) {
        switch (path) {
            case "/posts/": return seed.posts;
            case "/comments": return filter(seed.comments, "postId", p.get("postId"));
            case "/users": return filter(seed.users, "id", p.get("id"));
            default: return null;
        }
    }

    private Object agrogestion(String name, Map<String, String> p, String body) {
        switch (name) {
            case "login.php":
                for (Account a : accounts) {
                    if (a.username.equals(p.get("username")) && a.password.equals(p.get("password"))) return a;
                }
                return false;
            case "postUsuario.php": {
                for (Account a : accounts) {
                    if (a.username.equals(p.get("username")) || a.email.equals(p.get("email"))) return false;
                }
                Account a = new Account();
                a.id = nextId++;
                a.email = p.get("email");
                a.username = p.get("username");
                a.password = p.get("password");
                a.tipo = "GRATIS";
                a.token = UUID.randomUUID().toString();
                accounts.add(a);
                return a;
            }
            case "recordarContrasena.php":
                for (Account a : accounts) {
                    if (a.email.equals(p.get("email"))) return true;
                }
                return false;
            case "getFincas.php":
                return fincasOf(p.containsKey("id_user") ? Integer.valueOf(p.get("id_user")) : null);
            case "postFincas.php": {
                Finca f = gson.fromJson(body, Finca.class);
                if (writer(f.token) != f.id_user) return false;
                f.id = nextId++;
                f.token = null;
                fincas.add(f);
                return fincasOf(f.id_user);
            }
            case "updateFinca.php": {
                Finca f = gson.fromJson(body, Finca.class);
                Finca old = finca(f.id);
                if (writer(f.token) != old.id_user) return false;
                f.id_user = old.id_user;
                f.token = null;
                fincas.set(fincas.indexOf(old), f);
                return true;
            }
            case "postPluviometro.php": {
                Pluviometro pl = gson.fromJson(body, Pluviometro.class);
                int owner = finca(pl.id_finca).id_user;
                if (writer(pl.token) != owner) return false;
                pl.id = nextId++;
                pl.token = null;
                pluviometros.add(pl);
                return fincasOf(owner);
            }
            case "updatePluviometro.php": {
                Pluviometro pl = gson.fromJson(body, Pluviometro.class);
                Pluviometro old = pluviometro(pl.id);
                int writer = writer(pl.token);
                if (writer != finca(old.id_finca).id_user || writer != finca(pl.id_finca).id_user) return false;
                pl.token = null;
                pluviometros.set(pluviometros.indexOf(old), pl);
                return true;
            }
            case "postPrecipitacion.php": {
                Reporte r = gson.fromJson(body, Reporte.class);
                if (writer(r.token) != finca(pluviometro(r.id_pluviometro).id_finca).id_user) return false;
                LocalDate.parse(r.fecha);
                r.id = nextId++;
                r.token = null;
                reportes.add(r);
                return reportesOf(r.id_pluviometro, null, null);
            }
            case "updatePrecipitacion.php": {
                Reporte r = gson.fromJson(body, Reporte.class);
                Reporte old = reporte(r.id);
                if (writer(r.token) != finca(pluviometro(old.id_pluviometro).id_finca).id_user) return false;
                LocalDate.parse(r.fecha);
                old.fecha = r.fecha;
                old.valor = r.valor;
                return true;
            }
            case "getPrecipitaciones.php":
                return reportesOf(Integer.parseInt(p.get("id_pluviometro")), p.get("desde"), p.get("hasta"));
            case "getPromedios.php": {
                List<Map<String, Object>> promedios = new ArrayList<>();
                for (Pluviometro pl : pluviometros) {
                    List<Reporte> own = reportesOf(pl.id, null, null);
                    if (own.isEmpty()) continue;
                    double sum = 0;
                    for (Reporte r : own) sum += r.valor;
                    Map<String, Object> promedio = new HashMap<>();
                    promedio.put("id_pluviometro", pl.id);
                    promedio.put("promedio", sum / own.size());
                    promedios.add(promedio);
                }
                return promedios;
            }
            case "estadistica.php":
                return estadistica(Integer.parseInt(p.get("id_user")));
            default:
                return null;
        }
    }

    /** The fincas of one owner (all when owner is null), each with its pluviometros and their totals. */
    private List<Finca> fincasOf(Integer owner) {
        LocalDate today = LocalDate.now();
        String month = today.toString().substring(0, 7);
        String yesterday = today.minusDays(1).toString();
        List<Finca> answer = new ArrayList<>();
        for (Finca f : fincas) {
            if (owner != null && f.id_user != owner) continue;
            f.pluviometros = new ArrayList<>();
            for (Pluviometro pl : pluviometros) {
                if (pl.id_finca != f.id) continue;
                pl.acumulado_mes = 0;
                pl.precipitacion_ayer = 0;
                for (Reporte r : reportesOf(pl.id, null, null)) {
                    if (r.fecha.startsWith(month)) pl.acumulado_mes += r.valor;
                    if (r.fecha.equals(yesterday)) pl.precipitacion_ayer = r.valor;
                }
                f.pluviometros.add(pl);
            }
            answer.add(f);
        }
        return answer;
    }

    /** A pluviometro's reports, newest first, within the given dates (yyyy-MM-dd) when given. */
    private List<Reporte> reportesOf(int idPluviometro, String desde, String hasta) {
        List<Reporte> answer = new ArrayList<>();
        for (Reporte r : reportes) {
            if (r.id_pluviometro == idPluviometro
                    && (desde == null || r.fecha.compareTo(desde) >= 0)
                    && (hasta == null || r.fecha.compareTo(hasta) <= 0)) {
                answer.add(r);
            }
        }
        answer.sort(Comparator.comparing((Reporte r) -> r.fecha).reversed());
        return answer;
    }

    private String estadistica(int idUser) {
        StringBuilder html = new StringBuilder("<html><body><h1>Estadísticas</h1>");
        for (Finca f : fincasOf(idUser)) {
            for (Pluviometro pl : f.pluviometros) {
                Map<String, Integer> months = new TreeMap<>();
                for (Reporte r : reportesOf(pl.id, null, null)) {
                    months.merge(r.fecha.substring(0, 7), r.valor, Integer::sum);
                }
                html.append("<h2>").append(escape(f.nombre)).append(" - ").append(escape(pl.nombre))
                        .append("</h2><table><tr><th>Mes</th><th>Total (mm)</th></tr>");
                for (Map.Entry<String, Integer> m : months.entrySet()) {
                    html.append("<tr><td>").append(m.getKey()).append("</td><td>").append(m.getValue()).append("</td></tr>");
                }
                html.append("</table>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** The id of the account that owns the token; -1 (nobody) when none does. */
    private int writer(String token) {
        for (Account a : accounts) {
            if (a.token.equals(token)) return a.id;
        }
        return -1;
    }

    private Finca finca(int id) {
        for (Finca f : fincas) if (f.id == id) return f;
        throw new IllegalArgumentException("no finca " + id);
    }

    private Pluviometro pluviometro(int id) {
        for (Pluviometro pl : pluviometros) if (pl.id == id) return pl;
        throw new IllegalArgumentException("no pluviometro " + id);
    }

    private Reporte reporte(int id) {
        for (Reporte r : reportes) if (r.id == id) return r;
        throw new IllegalArgumentException("no reporte " + id);
    }

    private static List<JsonObject> filter(List<JsonObject> rows, String field, String value) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get(field).getAsString().equals(value)) answer.add(row);
        }
        return answer;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String contentType(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        return type == null ? null : type.split(";")[0].trim();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
