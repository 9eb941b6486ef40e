/*
 * A stand-in for the assessment API server that the app reaches at Constant.BASE_URL through
 * utils.ApiInterface, written for this project (the real server cannot be reached here).
 *
 * It listens on 127.0.0.1 with the JDK's HTTP server and answers every ApiInterface endpoint under
 * /api/ from a seed JSON file (stubs/data/seed.json by default): users, assessments, training
 * details, students, theory and practical questions, assessor feedback questions, the student
 * feedback master, instructions and the images served under /images/. What the upload endpoints
 * receive is kept in memory per endpoint (received). Run it standalone with
 *   java apistub.ApiServer [port] [seed.json]
 * and point the app at the printed base URL.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    /** Endpoints whose requests are kept for received(). */
    private static final Set<String> UPLOADS = new HashSet<>(Arrays.asList(
            "stage", "SetStudentPunchingDetails", "SetAssessorPunching", "BlockStudent", "setMediaUpload",
            "RandomClick", "SetStudentFeedback", "SetAssessorFeedBack", "SetResult", "StudentAttemptLog", "errorLog"));

    private static final String JSON = "application/json; charset=UTF-8";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private volatile JsonObject seed;
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1:port (0 picks a free port), loads the seed and starts serving. */
    public static ApiServer start(int port, File seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer api = new ApiServer(http);
        api.loadSeed(seed);
        http.createContext("/api/", api::handleApi);
        http.createContext("/images/", api::handleImage);
        http.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + port() + "/images/";
    }

    /** Replaces all data with the file's. */
    public void loadSeed(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
    }

    /** What the endpoint received so far, oldest first. */
    public synchronized List<JsonObject> received(String endpoint) {
        List<JsonObject> list = received.get(endpoint);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    public synchronized void clearReceived() {
        received.clear();
    }

    /** The next request to the endpoint is answered with this HTTP code and an error body. */
    public synchronized void failNext(String endpoint, int code) {
        failures.put(endpoint, code);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = new File(args.length > 1 ? args[1] : "stubs/data/seed.json");
        System.out.println(start(port, seed).baseUrl());
    }

    // ------------------------------------------------------------------------------------------

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
            JsonObject request = readRequest(exchange);

            Integer failure;
            synchronized (this) {
                failure = failures.remove(endpoint);
            }
            if (failure != null) {
                JsonObject error = new JsonObject();
                error.addProperty("status", "false");
                error.addProperty("error", "Server error " + failure);
                send(exchange, failure, JSON, gson.toJson(error));
                return;
            }

            if (UPLOADS.contains(endpoint)) {
                synchronized (this) {
                    List<JsonObject> list = received.get(endpoint);
                    if (list == null) {
                        list = new ArrayList<>();
                        received.put(endpoint, list);
                    }
                    list.add(request);
                }
                if (endpoint.equals("stage")) {
                    // ApiInterface reads this answer as a plain String.
                    send(exchange, 200, JSON, gson.toJson("true"));
                } else {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("hpStatus", "true");
                    answer.addProperty("ErrorDetail", "");
                    send(exchange, 200, JSON, gson.toJson(answer));
                }
                return;
            }

            JsonObject data = seed;
            JsonObject answer;
            int code = 200;
            switch (endpoint) {
                case "Login":
                    answer = login(data, request);
                    break;
                case "CheckTrainingDetails":
                    answer = trainingDetails(data, request);
                    if (answer.get("hpStatus").getAsString().equals("false")) {
                        code = 404;
                    }
                    break;
                case "GetAssessmentDetails":
                    answer = listAnswer("AssessmentData", assessmentsOf(data, text(request, "userid")),
                            text(request, "userid"), "No assessment found.");
                    break;
                case "GetStudentDetails":
                    answer = listAnswer("studentList", students(data, text(request, "userid")),
                            text(request, "userid"), "No student found.");
                    break;
                case "GetTheoryQuestionDetails":
                    answer = listAnswer("theoryQuestionList", theoryQuestions(data, request), null,
                            "No theory question found.");
                    break;
                case "GetPracticalQuestionDetails":
                    answer = listAnswer("practicalQuestionList", practicalQuestions(data, request), null,
                            "No practical question found.");
                    break;
                case "GetFeedBackMasterDetails":
                    answer = listAnswer("FeedBackDate", data.getAsJsonArray("feedbackMaster").deepCopy(), null,
                            "No feedback found.");
                    break;
                case "getAssessorFeedbackdetails":
                    answer = listAnswer("feedback", data.getAsJsonArray("assessorFeedbackQuestions").deepCopy(), null,
                            "No assessor feedback question found.");
                    break;
                case "GetInstruction":
                    answer = listAnswer("instructions", data.getAsJsonArray("instructions").deepCopy(), null,
                            "No instruction found.");
                    break;
                default:
                    answer = new JsonObject();
                    answer.addProperty("status", "false");
                    answer.addProperty("error", "Unknown endpoint " + endpoint);
                    code = 404;
            }
            send(exchange, code, JSON, gson.toJson(answer));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("status", "false");
            error.addProperty("error", String.valueOf(e));
            send(exchange, 500, JSON, gson.toJson(error));
        }
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        JsonElement colour = seed.getAsJsonObject("images").get(name);
        if (colour == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", "No image " + name);
            return;
        }
        byte[] png = SolidPng.encode(Integer.parseInt(colour.getAsString().substring(1), 16), 48, 48);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /**
     * Form fields and multipart parts become properties; a JSON body is kept under "body". A
     * request without a body gives an empty object.
     */
    private JsonObject readRequest(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || contentType == null) {
            return new JsonObject();
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            return FormData.urlEncoded(body);
        }
        if (contentType.startsWith("multipart/form-data")) {
            return FormData.multipart(contentType, body);
        }
        JsonObject request = new JsonObject();
        request.add("body", gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class));
        return request;
    }

    // ------------------------------------------------------------------------------------------

    private JsonObject login(JsonObject data, JsonObject request) {
        JsonObject answer = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(text(request, "username"))
                    && user.get("password").getAsString().equals(text(request, "password"))) {
                answer.addProperty("status", "true");
                answer.addProperty("userid", user.get("userid").getAsString());
                answer.addProperty("userType", user.get("userType").getAsString());
                return answer;
            }
        }
        answer.addProperty("status", "false");
        answer.addProperty("error", "Invalid username or password.");
        return answer;
    }

    /** hpStatus "true" when the seed lists training details for the user and assessment. */
    private JsonObject trainingDetails(JsonObject data, JsonObject request) {
        boolean found = false;
        for (JsonElement element : data.getAsJsonArray("trainingDetails")) {
            JsonObject detail = element.getAsJsonObject();
            found |= detail.get("Userid").getAsString().equals(text(request, "Userid"))
                    && detail.get("AssessmentId").getAsString().equals(text(request, "AssessmentId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hpStatus", found ? "true" : "false");
        answer.addProperty("ErrorDetail", found ? "" : "Training details not found.");
        return answer;
    }

    private JsonArray assessmentsOf(JsonObject data, String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("assessments")) {
            if (element.getAsJsonObject().get("Userid").getAsString().equals(userId)) {
                list.add(element.deepCopy());
            }
        }
        return list;
    }

    /** The students of every assessment of the user. */
    private JsonArray students(JsonObject data, String userId) {
        Set<String> assessmentIds = new HashSet<>();
        for (JsonElement element : assessmentsOf(data, userId)) {
            assessmentIds.add(element.getAsJsonObject().get("a_id").getAsString());
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("students")) {
            if (assessmentIds.contains(element.getAsJsonObject().get("assessmentId").getAsString())) {
                list.add(element.deepCopy());
            }
        }
        return list;
    }

    /**
     * Filtered by qpCode, TrainingType and SetNo (an empty or absent parameter does not filter),
     * and by language: English questions always, plus those in the RegionalLanguage.
     */
    private JsonArray theoryQuestions(JsonObject data, JsonObject request) {
        String regionalLanguage = text(request, "RegionalLanguage");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("theoryQuestions")) {
            JsonObject question = element.getAsJsonObject();
            String language = text(question, "language");
            if (matches(question, "qpCode", request, "qpCode")
                    && matches(question, "TrainingType", request, "TrainingType")
                    && matches(question, "set", request, "SetNo")
                    && (language.equalsIgnoreCase("English") || language.equalsIgnoreCase(regionalLanguage))) {
                JsonObject copy = question.deepCopy();
                for (String key : new String[]{"optionAImage", "optionBImage", "optionCImage", "optionDImage"}) {
                    toImageUrl(copy, key);
                }
                list.add(copy);
            }
        }
        return list;
    }

    /** Filtered by qpCode and TrainingType. */
    private JsonArray practicalQuestions(JsonObject data, JsonObject request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("practicalQuestions")) {
            JsonObject question = element.getAsJsonObject();
            if (matches(question, "qpCode", request, "qpCode")
                    && matches(question, "TrainingType", request, "TrainingType")) {
                JsonObject copy = question.deepCopy();
                for (String key : new String[]{"optionA_Image", "optionB_Image", "optionC_Image", "optionD_Image", "optionE_Image"}) {
                    toImageUrl(copy, key);
                }
                list.add(copy);
            }
        }
        return list;
    }

    /** The app loads option images from the URL as given, so a seed file name becomes a URL here. */
    private void toImageUrl(JsonObject question, String key) {
        String name = text(question, key);
        if (name != null && !name.isEmpty() && !name.startsWith("http")) {
            question.addProperty(key, imageUrl() + name);
        }
    }

    private JsonObject listAnswer(String listKey, JsonArray items, String userId, String emptyError) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", items.size() > 0 ? "true" : "false");
        if (userId != null) {
            answer.addProperty("userid", userId);
        }
        if (items.size() > 0) {
            answer.add(listKey, items);
        } else {
            answer.addProperty("error", emptyError);
        }
        return answer;
    }

    // ------------------------------------------------------------------------------------------

    private static boolean matches(JsonObject item, String itemKey, JsonObject request, String param) {
        String wanted = text(request, param);
        return wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(text(item, itemKey));
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
