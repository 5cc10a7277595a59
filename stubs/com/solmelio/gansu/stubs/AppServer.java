package com.solmelio.gansu.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's server, which can't be had here: a MockWebServer on this machine, seeded
 * from stubs/data.json, that answers from the request and what it was sent, and serves stubs/static.
 */
public class AppServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final List<Map<String, String>> subscriptions = new ArrayList<>();
    public int openApps;
    private final JsonObject data;
    private final Map<String, JsonObject> messages = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int lastId;

    public AppServer() throws IOException {
        try (Reader reader = new FileReader("stubs/data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server.setDispatcher(this);
        server.start();
    }

    /** A client that sends every request, whatever its host, to this server. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                .newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build()).build())).build();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        File file = new File("stubs/static", path);
        try {
            byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : images.get(path);
            if (bytes != null) {
                return new MockResponse().setBody(new Buffer().write(bytes));
            }
            JsonObject fields = answer(request, path.substring(path.lastIndexOf('/') + 1), params(request));
            if (fields == null) {
                throw new IllegalArgumentException("Not found");
            }
            fields = fields.deepCopy();
            fields.addProperty("success", true);
            return new MockResponse().setBody(fields.toString());
        } catch (IllegalArgumentException e) {
            return new MockResponse().setBody("{\"success\":false,\"message\":\"" + e.getMessage() + "\"}");
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    /** The data fields of the answer, or null when what it asks for is not there. */
    private JsonObject answer(RecordedRequest request, String name, Map<String, String> p) throws IOException {
        JsonArray channels = data.getAsJsonArray("channels");
        JsonArray points = filter(data.getAsJsonArray("points"), "userId", p.get("userId"));
        JsonArray all = new JsonArray();
        messages.values().forEach(all::add);
        if (name.startsWith("deleteAppMessageBorad")) {
            return messages.remove(name.substring(21)) == null ? null : new JsonObject();
        }
        switch (name) {
            case "getChannelList":
                return with("list", filter(channels, "parent", ""));
            case "getChildChannelListByCode":
                JsonObject parent = find(channels, "code", p.get("code"));
                return parent == null ? null : with("children", filter(channels, "parent", parent.get("id").getAsString()));
            case "getChannelById":
                return with("data", find(channels, "id", p.get("id")));
            case "getClienttplData":
                return data.getAsJsonObject("appConfig");
            case "getSiteInfo":
                return find(data.getAsJsonArray("sites"), "id", p.get("siteId"));
            case "subscribe":
                subscriptions.add(p);
                return new JsonObject();
            case "openApp":
                openApps++;
                return new JsonObject();
            case "list":
                return with("list", points);
            case "query":
                int total = 0;
                for (JsonElement record : points) {
                    total += record.getAsJsonObject().get("points").getAsInt();
                }
                return with("total", new JsonPrimitive(total));
            case "addAppMessageBorad":
                if (p.getOrDefault("title", "").isEmpty() || p.getOrDefault("content", "").isEmpty()) {
                    throw new IllegalArgumentException("Title and content are required");
                }
                p.put("id", String.valueOf(++lastId));
                messages.put(p.get("id"), new JsonObject());
                // fall through: a new message is edited with its own fields
            case "editAppMessageBorad":
                JsonObject message = messages.get(p.get("id"));
                if (message != null) {
                    p.forEach(message::addProperty);
                }
                return message;
            case "getAppMessageBoradContent":
                return with("data", messages.get(p.get("id")));
            case "getAppMessageBoradList":
                return with("list", p.containsKey("typeId") ? filter(all, "typeId", p.get("typeId")) : all);
            case "getAppMessageBoradSearchList":
                JsonArray found = new JsonArray();
                for (JsonObject m : messages.values()) {
                    if ((text(m, "title") + "\n" + text(m, "content")).contains(p.get("keyword"))) {
                        found.add(m);
                    }
                }
                return with("list", found);
            case "appMessageBoradStatistics":
                JsonObject statistics = with("total", new JsonPrimitive(all.size()));
                statistics.addProperty("replied", all.size() - filter(all, "reply", "").size());
                return statistics;
            case "upload":
                MultipartReader reader = new MultipartReader(request.getBody(), MediaType.get(request.getHeader("Content-Type")).parameter("boundary"));
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    if (part.headers().get("Content-Disposition").contains(" name=\"file\"")) {
                        images.put("/images/" + ++lastId, part.body().readByteArray());
                        return with("url", new JsonPrimitive("https://app.example/images/" + lastId));
                    }
                }
                throw new IllegalArgumentException("No file");
            default:
                if (!data.has(name)) { // the data file holds lists under their endpoint's name
                    throw new FileNotFoundException(name);
                }
                return with("list", data.get(name));
        }
    }

    /** The query parameters, or the fields of a form body. */
    private static Map<String, String> params(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (String.valueOf(request.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
            url = url.newBuilder().encodedQuery(request.getBody().readUtf8()).build();
        }
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        return p;
    }

    /** The objects of the array whose key holds the value ("" for those that lack the key). */
    private static JsonArray filter(JsonArray array, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                result.add(element);
            }
        }
        return result;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        JsonArray found = filter(array, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /** A new object with the one field, or null when the value is missing. */
    private static JsonObject with(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return value == null ? null : object;
    }
}
