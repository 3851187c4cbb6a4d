/*
 * Stand-in for the app's back end: the TNT tracking server and the depot server that
 * app.tnt.ui.TrackingApi and app.tnt.ui.DepotApi call, and the web pages of ApiEndpoints.
 * A JDK HttpServer answering from the data file stubs/stubserver/tnt-data.json and its own state
 * (subscriptions per push token, RAD choices, HID choices). Errors come in the Error block
 * {HasError, UserMessage} with HTTP 200, as the app reads them.
 * Run: mvn -B -q compile exec:java -Dexec.mainClass=stubserver.TntStubServer -Dexec.args=8080
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TntStubServer {

    /** The data file, relative to the project directory (where mvn and the tests run). */
    public static final String DATA_FILE = "stubs/stubserver/tnt-data.json";

    private static final DateTimeFormatter KEY_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter USER_FORMAT = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", Locale.ITALIAN);

    private final HttpServer http;
    private final JsonObject data;
    /** Subscriptions {token: [ldv]}, RadChoices {ldv: choice}, HidChoices {key: choice}. */
    private final JsonObject state = new JsonObject();

    /** A refusal of a request: its message becomes the Error block's UserMessage. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private TntStubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        state.add("Subscriptions", new JsonObject());
        state.add("RadChoices", new JsonObject());
        state.add("HidChoices", new JsonObject());
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on port (0 = a free port). */
    public static TntStubServer start(int port) throws IOException {
        TntStubServer server = new TntStubServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data the server answers from. */
    public JsonObject data() {
        return data;
    }

    /** The server's state: Subscriptions, RadChoices, HidChoices. */
    public JsonObject state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        TntStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("TNT stub server on http://localhost:" + server.getPort() + "/ (point the app at it with -Dtnt.server.url=http://localhost:" + server.getPort() + "/)");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String type = "application/json; charset=utf-8";
        int status = 200;
        String body;
        try {
            if (path.startsWith("/pages/") && data.getAsJsonObject("Pages").has(path.substring(7))) {
                String title = data.getAsJsonObject("Pages").get(path.substring(7)).getAsString();
                type = "text/html; charset=utf-8";
                body = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
            } else {
                JsonElement answer = answer(path, params);
                if (answer == null) {
                    status = 404;
                    answer = refusal("Servizio non trovato: " + path);
                }
                body = answer.toString();
            }
        } catch (Refusal r) {
            body = refusal(r.getMessage()).toString();
        } catch (RuntimeException e) {
            status = 500;
            body = refusal("Errore del server: " + e).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, List<String>> params) {
        switch (path) {
            case "/tracking/shipments/search":
                return search(one(params, "type"), one(params, "code"), one(params, "ref"));
            case "/tracking/shipments":
                return newsAndShipments(params.getOrDefault("conNo", new ArrayList<>()));
            case "/tracking/subscriptions/subscribe":
                return subscription(one(params, "ldv"), one(params, "token"), true);
            case "/tracking/subscriptions/unsubscribe":
                return subscription(one(params, "ldv"), one(params, "token"), false);
            case "/tracking/rad/info":
                return radInfo(one(params, "ldv"), one(params, "cap"), one(params, "province"));
            case "/tracking/rad/receiver":
            case "/tracking/rad/contact":
            case "/tracking/rad/depot":
            case "/tracking/rad/point":
                return radUpdate(path.substring("/tracking/rad/".length()), params);
            case "/tracking/hid/checkin":
                return checkin(one(params, "key"));
            case "/tracking/hid/send":
                return sendCheckin(params);
            case "/tracking/timing/route":
                return route(one(params, "from"), one(params, "to"));
            case "/depot/localities":
                return data.get("Localities");
            case "/depot/points":
                return data.get("Points");
            default:
                return null;
        }
    }

    // ---- tracking

    private JsonObject search(String type, String code, String ref) {
        if (code.isEmpty()) {
            throw new Refusal("Inserire il codice della spedizione.");
        }
        if (type.equals("CUSTOMER_CODE") && ref.isEmpty()) {
            throw new Refusal("Per il codice cliente inserire anche il riferimento mittente.");
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Shipments")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject shipment = entry.getAsJsonObject("Shipment");
            JsonObject codes = entry.getAsJsonObject("Codes");
            boolean match;
            switch (type) {
                case "LDV_DOM":
                    match = code.equalsIgnoreCase(shipment.get("ConNo").getAsString());
                    break;
                case "NCOL":
                case "LDV_INT":
                    match = codes.has(type) && code.equalsIgnoreCase(codes.get(type).getAsString());
                    break;
                case "CUSTOMER_CODE":
                    match = codes.has(type) && code.equals(codes.get(type).getAsString())
                            && ref.equalsIgnoreCase(shipment.get("SendRef").getAsString());
                    break;
                default:
                    throw new Refusal("Codice di spedizione non riconosciuto.");
            }
            if (match) {
                found.add(shipment.deepCopy());
            }
        }
        if (found.size() == 0) {
            throw new Refusal("Nessuna spedizione trovata per il codice " + code + ".");
        }
        JsonObject response = ok();
        response.add("TNTShipmentList", found);
        return response;
    }

    private JsonObject newsAndShipments(List<String> conNos) {
        JsonArray shipments = new JsonArray();
        for (String conNo : conNos) {
            JsonObject entry = entry(conNo);
            if (entry != null) {
                shipments.add(entry.getAsJsonObject("Shipment").deepCopy());
            }
        }
        JsonObject response = ok();
        response.add("TNTShipmentList", shipments);
        response.add("NewsList", data.get("News").deepCopy());
        return response;
    }

    private JsonObject subscription(String ldv, String token, boolean subscribe) {
        if (token.isEmpty()) {
            throw new Refusal("Notifiche non disponibili: manca il token push del dispositivo.");
        }
        if (entry(ldv) == null) {
            throw new Refusal("Spedizione " + ldv + " non trovata.");
        }
        JsonObject subscriptions = state.getAsJsonObject("Subscriptions");
        if (!subscriptions.has(token)) {
            subscriptions.add(token, new JsonArray());
        }
        JsonArray ldvs = subscriptions.getAsJsonArray(token);
        ldvs.remove(new JsonPrimitive(ldv));
        if (subscribe) {
            ldvs.add(ldv);
        }
        JsonArray shipments = new JsonArray();
        for (JsonElement e : ldvs) {
            shipments.add(entry(e.getAsString()).getAsJsonObject("Shipment").deepCopy());
        }
        JsonObject response = ok();
        response.add("TNTShipmentList", shipments);
        return response;
    }

    // ---- RAD (missed delivery)

    /** The shipment of ldv when its latest status is one of RadStatusCodes. */
    private JsonObject radEntry(String ldv) {
        JsonObject entry = entry(ldv);
        if (entry == null) {
            throw new Refusal("Lettera di vettura " + ldv + " non trovata.");
        }
        String latest = entry.getAsJsonObject("Shipment").getAsJsonArray("Status").get(0).getAsJsonObject().get("StatusCode").getAsString();
        if (!data.getAsJsonArray("RadStatusCodes").contains(new JsonPrimitive(latest))) {
            throw new Refusal("Per la spedizione " + ldv + " non c'è un avviso di mancata consegna da gestire.");
        }
        return entry;
    }

    private JsonObject radInfo(String ldv, String cap, String province) {
        JsonObject entry = radEntry(ldv);
        JsonObject shipment = entry.getAsJsonObject("Shipment");
        if (!cap.equals(shipment.get("RcvZIP").getAsString()) || !province.equalsIgnoreCase(shipment.get("RcvProvince").getAsString())) {
            throw new Refusal("CAP o provincia non corrispondono alla spedizione " + ldv + ".");
        }
        JsonObject response = radOffer(entry);
        response.add("Error", ok().get("Error"));
        return response;
    }

    /** What the server offers for a missed delivery: dates, depots and points near the receiver. */
    private JsonObject radOffer(JsonObject entry) {
        JsonObject shipment = entry.getAsJsonObject("Shipment");
        JsonObject receiver = entry.getAsJsonObject("Receiver");
        double lat = shipment.get("RcvLat").getAsDouble();
        double lon = shipment.get("RcvLon").getAsDouble();
        JsonObject offer = new JsonObject();
        offer.addProperty("ShippingNumber", entry.get("Id").getAsString());
        offer.addProperty("ShippingDate", receiver.get("ShippingDate").getAsString());
        offer.addProperty("DeliveryTimeFrom", receiver.get("DeliveryTimeFrom").getAsString());
        offer.addProperty("DeliveryTimeTo", receiver.get("DeliveryTimeTo").getAsString());
        offer.addProperty("Amount", receiver.get("Amount").getAsString());
        offer.addProperty("RcvLat", lat);
        offer.addProperty("RcvLon", lon);
        offer.addProperty("CustomerName", receiver.get("Name").getAsString());
        offer.addProperty("CustomerAddress", receiver.get("Address").getAsString());
        JsonArray depots = new JsonArray();
        JsonArray points = new JsonArray();
        double radius = data.get("RadRadiusKm").getAsDouble();
        for (JsonElement e : data.getAsJsonArray("Points")) {
            JsonObject point = e.getAsJsonObject();
            if (point.get("active").getAsBoolean() && km(lat, lon, point.get("lat").getAsDouble(), point.get("lon").getAsDouble()) <= radius) {
                ("Filiale TNT".equals(point.get("pointType").getAsString()) ? depots : points).add(point.deepCopy());
            }
        }
        offer.add("DepotList", depots);
        offer.add("TNTPointList", points);
        List<LocalDate> days = workingDays(data.get("RadDates").getAsInt());
        offer.addProperty("DepotListFromDate", days.get(0).format(KEY_FORMAT));
        offer.addProperty("TNTPointFromDate", days.get(1).format(KEY_FORMAT));
        JsonArray dates = new JsonArray();
        for (LocalDate day : days) {
            JsonObject date = new JsonObject();
            date.addProperty("UserText", day.format(USER_FORMAT));
            date.addProperty("Key", day.format(KEY_FORMAT));
            dates.add(date);
        }
        offer.add("DateList", dates);
        return offer;
    }

    /** The next n working days (Monday to Friday) after today. */
    private static List<LocalDate> workingDays(int n) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate day = LocalDate.now();
        while (days.size() < n) {
            day = day.plusDays(1);
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(day);
            }
        }
        return days;
    }

    /** Checks a RAD choice against what radOffer offers for the shipment, and records it. */
    private JsonObject radUpdate(String kind, Map<String, List<String>> params) {
        String ldv = one(params, "ldv");
        JsonObject entry = radEntry(ldv);
        if (!entry.get("Id").getAsString().equals(one(params, "shippingNumber"))) {
            throw new Refusal("I dati della spedizione " + ldv + " non corrispondono.");
        }
        JsonObject offer = radOffer(entry);
        String date = one(params, "date");
        switch (kind) {
            case "receiver":
                if (one(params, "company").isEmpty() || one(params, "address").isEmpty()) {
                    throw new Refusal("Ragione sociale e indirizzo sono obbligatori.");
                }
                // fall through: the date is checked as for a contact update
            case "contact":
                boolean offered = false;
                for (JsonElement e : offer.getAsJsonArray("DateList")) {
                    offered |= e.getAsJsonObject().get("Key").getAsString().equals(date);
                }
                if (!offered) {
                    throw new Refusal("La data " + date + " non è disponibile.");
                }
                break;
            case "depot":
                offered(offer.getAsJsonArray("DepotList"), one(params, "depot"), null);
                checkDate(date, offer.get("DepotListFromDate").getAsString());
                break;
            default:
                offered(offer.getAsJsonArray("TNTPointList"), one(params, "point"), one(params, "address"));
                checkDate(date, offer.get("TNTPointFromDate").getAsString());
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("Type", kind);
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            choice.addProperty(e.getKey(), e.getValue().get(0));
        }
        state.getAsJsonObject("RadChoices").add(entry.getAsJsonObject("Shipment").get("ConNo").getAsString(), choice);
        JsonObject response = ok();
        response.addProperty("spedizione_id", entry.get("Id").getAsLong());
        response.addProperty("LDV", entry.getAsJsonObject("Shipment").get("ConNo").getAsString());
        return response;
    }

    private static void offered(JsonArray points, String code, String address) {
        for (JsonElement e : points) {
            JsonObject point = e.getAsJsonObject();
            if (point.get("code").getAsString().equals(code) && (address == null || point.get("address").getAsString().equals(address))) {
                return;
            }
        }
        throw new Refusal("Il punto di ritiro " + code + " non è disponibile per questa spedizione.");
    }

    private static void checkDate(String date, String offered) {
        if (!offered.equals(date)) {
            throw new Refusal("La data " + date + " non è disponibile.");
        }
    }

    // ---- HID (held shipment)

    private JsonObject checkinEntry(String key) {
        for (JsonElement e : data.getAsJsonArray("Checkins")) {
            if (e.getAsJsonObject().get("Key").getAsString().equals(key)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("Il link non è valido o è scaduto.");
    }

    private JsonObject checkin(String key) {
        JsonObject checkin = checkinEntry(key);
        JsonObject response = checkinResponse(checkin);
        response.add("Payload", entry(checkin.get("ConNo").getAsString()).getAsJsonObject("Shipment").deepCopy());
        return response;
    }

    private JsonObject checkinResponse(JsonObject checkin) {
        JsonObject response = ok();
        response.addProperty("Key", checkin.get("Key").getAsString());
        response.addProperty("LDV", checkin.get("ConNo").getAsString());
        response.addProperty("AlreadyPerformed", state.getAsJsonObject("HidChoices").has(checkin.get("Key").getAsString()));
        return response;
    }

    /** Records the HID choice: 0 sender, 1 receiver, 2 third person (with company, address, locality), 3 destroy. */
    private JsonObject sendCheckin(Map<String, List<String>> params) {
        JsonObject checkin = checkinEntry(one(params, "key"));
        String key = checkin.get("Key").getAsString();
        if (state.getAsJsonObject("HidChoices").has(key)) {
            throw new Refusal("La scelta per la spedizione " + checkin.get("ConNo").getAsString() + " è già stata effettuata.");
        }
        int type;
        try {
            type = Integer.parseInt(one(params, "type"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type < 0 || type > 3) {
            throw new Refusal("Scelta non valida.");
        }
        if (type == 2) {
            if (one(params, "company").isEmpty() || one(params, "address").isEmpty()) {
                throw new Refusal("Ragione sociale e indirizzo del terzo sono obbligatori.");
            }
            locality(one(params, "locality"));
        }
        JsonObject choice = new JsonObject();
        for (String name : new String[]{"type", "note", "company", "address", "locality"}) {
            choice.addProperty(name, one(params, name));
        }
        state.getAsJsonObject("HidChoices").add(key, choice);
        return checkinResponse(checkin);
    }

    // ---- transit time

    /** The locality written "CAP::town::province". */
    private JsonObject locality(String text) {
        String[] parts = text.split("::");
        for (JsonElement e : data.getAsJsonArray("Localities")) {
            JsonObject candidate = e.getAsJsonObject();
            if (parts.length == 3 && candidate.get("cap").getAsString().equals(parts[0]) && candidate.get("town").getAsString().equalsIgnoreCase(parts[1])
                    && candidate.get("province").getAsString().equalsIgnoreCase(parts[2])) {
                return candidate;
            }
        }
        throw new Refusal("Località non trovata: " + text.replace("::", " "));
    }

    /** One row per service within reach: working days from the distance, one more to or from an island. */
    private JsonObject route(String fromText, String toText) {
        JsonObject from = locality(fromText);
        JsonObject to = locality(toText);
        double km = km(from.get("lat").getAsDouble(), from.get("lon").getAsDouble(), to.get("lat").getAsDouble(), to.get("lon").getAsDouble());
        int days = km <= 300 ? 1 : km <= 700 ? 2 : 3;
        JsonArray islands = data.getAsJsonArray("IslandRegions");
        if (!from.get("region").equals(to.get("region")) && (islands.contains(from.get("region")) || islands.contains(to.get("region")))) {
            days++;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Services")) {
            JsonObject service = e.getAsJsonObject();
            if (service.has("MaxKm") && km > service.get("MaxKm").getAsDouble()) {
                continue;
            }
            int serviceDays = days + service.get("ExtraDays").getAsInt();
            String time = "consegna in " + serviceDays + (serviceDays == 1 ? " giorno lavorativo" : " giorni lavorativi");
            if (service.has("Cutoff")) {
                time += " entro le ore " + service.get("Cutoff").getAsString();
            }
            JsonObject row = new JsonObject();
            row.addProperty("Name", service.get("Name").getAsString());
            row.addProperty("Time", time);
            row.addProperty("Description", service.get("Description").getAsString());
            rows.add(row);
        }
        JsonObject response = ok();
        response.add("TimingList", rows);
        return response;
    }

    // ---- helpers

    private JsonObject entry(String conNo) {
        for (JsonElement e : data.getAsJsonArray("Shipments")) {
            if (e.getAsJsonObject().getAsJsonObject("Shipment").get("ConNo").getAsString().equalsIgnoreCase(conNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject ok() {
        JsonObject error = new JsonObject();
        error.addProperty("HasError", false);
        JsonObject response = new JsonObject();
        response.add("Error", error);
        return response;
    }

    private static JsonObject refusal(String message) {
        JsonObject response = ok();
        JsonObject error = response.getAsJsonObject("Error");
        error.addProperty("HasError", true);
        error.addProperty("ErrorCode", 1);
        error.addProperty("ErrorMessage", message);
        error.addProperty("UserMessage", message);
        return response;
    }

    private static String one(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null ? "" : values.get(0).trim();
    }

    private static void parse(String text, Map<String, List<String>> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }
}
