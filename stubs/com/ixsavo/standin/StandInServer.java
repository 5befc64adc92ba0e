/*
 * Stand-in for three servers that cannot be reached here: the app's own config server
 * (ApiConfig.baseUrl: api/queryConfigByKey, api/getPolicy), the weather API used by
 * WeatherClient (weather/all) and the speed test's file server (download). A small JDK HTTP
 * server on 127.0.0.1; answers are built from the data files beside this class: configs.json (by
 * config key), policies.json (by umengid, naming a markup file) and weather.json (by
 * locationKey); the download is a generated file. Point the app at it with the system properties
 * rcone.api.url = url() + "m/", rcone.weather.url = url() + "wtr-v3/" and
 * rcone.speedtest.url = url() + "download".
 */
package com.ixsavo.standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** The data's cities all keep China time. */
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final int HOURS = 23;
    private static final int DAYS = 5;
    /** The download's size and pace: 6 MB at 2 MB a second, so a speed test lasts 3 seconds. */
    private static final int DOWNLOAD_BYTES = 6_000_000;
    private static final int DOWNLOAD_RATE = 2_000_000;
    private static final int CHUNK = 10_000;

    private final HttpServer server;
    /** Downloads run for seconds, and the speed test opens two at once: a thread each. */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stand-in server");
        thread.setDaemon(true);
        return thread;
    });
    private final JsonObject configs = readJson("configs.json");
    private final JsonObject policies = readJson("policies.json");
    private final JsonObject weather = readJson("weather.json");

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer standIn = new StandInServer(http);
        http.createContext("/m/api/queryConfigByKey", standIn::queryConfigByKey);
        http.createContext("/m/api/getPolicy", standIn::getPolicy);
        http.createContext("/wtr-v3/weather/all", standIn::weatherAll);
        http.createContext("/download", standIn::download);
        http.setExecutor(standIn.executor);
        http.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + standIn.url() + "; settings to use:");
        System.out.println("  -Drcone.api.url=" + standIn.url() + "m/");
        System.out.println("  -Drcone.weather.url=" + standIn.url() + "wtr-v3/");
        System.out.println("  -Drcone.speedtest.url=" + standIn.url() + "download");
    }

    /** POST form key → AdConfigModel; an unknown key answers code 0. */
    private void queryConfigByKey(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("method not allowed"));
            return;
        }
        String key = form(exchange).get("key");
        JsonObject config = key == null ? null : configs.getAsJsonObject(key);
        if (config == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "未找到配置：" + key);
            send(exchange, 200, answer);
            return;
        }
        JsonObject answer = config.deepCopy();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "成功");
        send(exchange, 200, answer);
    }

    /** POST form umengid → PolicyModel whose privContent is the HTML-escaped policy markup. */
    private void getPolicy(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("method not allowed"));
            return;
        }
        String umengid = form(exchange).get("umengid");
        JsonElement file = umengid == null ? null : policies.get(umengid);
        JsonObject answer = new JsonObject();
        if (file == null) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "未找到政策：" + umengid);
            send(exchange, 200, answer);
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("privContent", escapeHtml(readText(file.getAsString())));
        answer.addProperty("code", 200);
        answer.addProperty("msg", "成功");
        answer.add("obj", obj);
        send(exchange, 200, answer);
    }

    /**
     * GET weather/all?locationKey=... → current, aqi, 23 hourly and 5 daily entries, timed from
     * now. Hourly values come from the location's 24-hour profile by clock hour. An unknown or
     * missing locationKey answers 404.
     */
    private void weatherAll(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("method not allowed"));
            return;
        }
        String locationKey = parse(exchange.getRequestURI().getRawQuery()).get("locationKey");
        JsonObject place = locationKey == null ? null : weather.getAsJsonObject(locationKey);
        if (place == null) {
            send(exchange, 404, error("unknown locationKey: " + locationKey));
            return;
        }
        // Every figure is drawn from fixed per-city data indexed by the machine's China-time
        // clock, so the same hour always yields the same values, whereas a live weather service
        // reports observed and forecast values that change.
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        JsonArray profileTemperature = place.getAsJsonArray("hourlyTemperature");
        JsonArray profileWeather = place.getAsJsonArray("hourlyWeather");
        JsonObject data = place.getAsJsonObject("current");

        JsonObject current = new JsonObject();
        current.add("temperature", unitValue("℃", profileTemperature.get(now.getHour()).getAsString()));
        current.add("feelsLike", unitValue("℃", data.get("feelsLike").getAsString()));
        current.add("humidity", unitValue("%", data.get("humidity").getAsString()));
        current.add("pressure", unitValue("hPa", data.get("pressure").getAsString()));
        current.add("visibility", unitValue("km", data.get("visibility").getAsString()));
        JsonObject wind = new JsonObject();
        wind.add("direction", unitValue("°", data.get("windDirection").getAsString()));
        wind.add("speed", unitValue("km/h", data.get("windSpeed").getAsString()));
        current.add("wind", wind);
        current.addProperty("weather", profileWeather.get(now.getHour()).getAsString());

        JsonArray hourTemperatures = new JsonArray();
        JsonArray hourWeathers = new JsonArray();
        JsonArray hourWinds = new JsonArray();
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; i < HOURS; i++, hour = hour.plusHours(1)) {
            hourTemperatures.add(profileTemperature.get(hour.getHour()).getAsString());
            hourWeathers.add(profileWeather.get(hour.getHour()).getAsString());
            JsonObject hourWind = new JsonObject();
            hourWind.addProperty("datetime", TIME.format(hour));
            hourWinds.add(hourWind);
        }
        JsonObject hourly = new JsonObject();
        hourly.add("temperature", values("℃", hourTemperatures));
        hourly.add("weather", values(null, hourWeathers));
        hourly.add("wind", values(null, hourWinds));

        JsonArray days = place.getAsJsonArray("daily");
        LocalTime sunrise = LocalTime.parse(place.get("sunrise").getAsString());
        LocalTime sunset = LocalTime.parse(place.get("sunset").getAsString());
        JsonArray dayTemperatures = new JsonArray();
        JsonArray dayWeathers = new JsonArray();
        JsonArray sunRiseSets = new JsonArray();
        LocalDate date = now.toLocalDate();
        for (int i = 0; i < DAYS; i++, date = date.plusDays(1)) {
            JsonObject day = days.get(i).getAsJsonObject();
            dayTemperatures.add(fromTo(day.get("high").getAsString(), day.get("low").getAsString()));
            dayWeathers.add(fromTo(day.get("day").getAsString(), day.get("night").getAsString()));
            sunRiseSets.add(fromTo(TIME.format(date.atTime(sunrise).atZone(ZONE)),
                    TIME.format(date.atTime(sunset).atZone(ZONE))));
        }
        JsonObject daily = new JsonObject();
        daily.add("temperature", values("℃", dayTemperatures));
        daily.add("weather", values(null, dayWeathers));
        daily.add("sunRiseSet", values(null, sunRiseSets));

        JsonObject answer = new JsonObject();
        answer.add("current", current);
        answer.add("aqi", place.getAsJsonObject("aqi").deepCopy());
        answer.add("forecastHourly", hourly);
        answer.add("forecastDaily", daily);
        send(exchange, 200, answer);
    }

    /** GET download → a generated file of DOWNLOAD_BYTES with its Content-Length, written at DOWNLOAD_RATE. */
    private void download(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("method not allowed"));
            return;
        }
        byte[] chunk = new byte[CHUNK];
        for (int i = 0; i < chunk.length; i++) {
            chunk[i] = (byte) i;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
        long start = System.nanoTime();
        try (OutputStream out = exchange.getResponseBody()) {
            for (long sent = 0; sent < DOWNLOAD_BYTES; sent += CHUNK) {
                long wait = start + sent * 1_000_000_000L / DOWNLOAD_RATE - System.nanoTime();
                if (wait > 0) {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                }
                out.write(chunk, 0, (int) Math.min(CHUNK, DOWNLOAD_BYTES - sent));
                out.flush();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static JsonObject unitValue(String unit, String value) {
        JsonObject object = new JsonObject();
        object.addProperty("unit", unit);
        object.addProperty("value", value);
        return object;
    }

    private static JsonObject values(String unit, JsonArray value) {
        JsonObject object = new JsonObject();
        if (unit != null) {
            object.addProperty("unit", unit);
        }
        object.add("value", value);
        return object;
    }

    private static JsonObject fromTo(String from, String to) {
        JsonObject object = new JsonObject();
        object.addProperty("from", from);
        object.addProperty("to", to);
        return object;
    }

    private static JsonObject error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("status", "error");
        object.addProperty("message", message);
        return object;
    }

    /** Form fields of the body, with the query string's fields under them. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            fields.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        return fields;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readText(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing data file " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject readJson(String name) {
        try {
            return JsonParser.parseString(readText(name)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
