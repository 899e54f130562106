/*
 * Runs blocking HTTP calls over one shared OkHttpClient whose cookie jar keeps cookies in a static
 * list shared by all instances, so a cookie set by one response goes out with later matching
 * requests. getCommonResponse posts the message's params as JSON to the address built from
 * MLHttpUrl, checks the reply's success flag and hands its data part to ZMParserResponse.
 * postAttach sends files as a multipart form and reads back a JSON list of names. Both go through
 * execute, which turns non-2xx codes and IO failures into MLHttpException, so callers must run
 * them off the main thread.
 */
package cn.bc.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpUrl;
import cn.bc.http.ZMParserResponse;
import cn.ml.base.exception.MLHttpException;
import cn.ml.base.exception.MLParserException;
import cn.ml.base.utils.MLJsonParser;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务基类：把参数以 JSON 发到 MLHttpUrl，解析返回的 {success, message, data}；上传文件
 */
public class BaseHttpService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Keeps the session cookie that login sets, for the calls that carry no user id. */
    private static final List<Cookie> cookies = new ArrayList<>();

    private static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                // Walks backwards so that removing an index does not skip the next entry; a cookie
                // with the same name and domain replaces the stored one, so at most one is kept
                // per name and domain, whatever its path.
                for (int i = cookies.size() - 1; i >= 0; i--) {
                    if (cookies.get(i).name().equals(cookie.name()) && cookies.get(i).domain().equals(cookie.domain())) {
                        cookies.remove(i);
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            for (Cookie cookie : cookies) {
                // Only cookies whose domain, path and secure rule match the request url are sent.
                if (cookie.matches(url)) {
                    list.add(cookie);
                }
            }
            return list;
        }
    }).build();

    /** 图片上传与文件服务器 */
    protected static String fileHost() {
        // The system property lets the host be overridden at run time; the built-in fallback ends
        // with a slash, so paths are appended directly.
        return System.getProperty("xzauto.files", "http://203.0.113.10:8888/");
    }

    /** 语音上传服务器 */
    protected static String voiceHost() {
        return System.getProperty("xzauto.voice", "http://203.0.113.11:8080/");
    }

    public Object getCommonResponse(MLHttpRequestMessage message) throws MLParserException, MLHttpException {
        // Base address and interface path are joined as they are, with no separator added.
        String url = MLHttpUrl.getUrl(message.getHttpType()) + MLHttpUrl.getInterface(message.getHttpType());
        // With no params the map is an empty HashMap, so the body is {}.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(message.getStringParams()));
        // The body must be a JSON object; a non-object reply makes getAsJsonObject throw an
        // unchecked exception instead of MLParserException.
        JsonObject reply = new JsonParser().parse(execute(new Request.Builder().url(url).post(body).build())).getAsJsonObject();
        // A false success flag becomes an MLHttpException carrying the server's text, e.g.
        // {success:false, message:"x"} throws with message "x".
        if (!reply.get("success").getAsBoolean()) {
            throw new MLHttpException(reply.get("message").getAsString());
        }
        JsonElement data = reply.get("data");
        // A missing or JSON-null data field yields null instead of a parsed object, so success
        // callbacks receive null.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // setResList(true) on the message selects list parsing; data is serialized back to a
        // string for ZMParserResponse.
        if (message.isResList()) {
            return ZMParserResponse.parserListResponse(message.getResponseType(), data.toString(), message.getResultClass());
        }
        return ZMParserResponse.parserResponse(message.getResponseType(), data.toString(), message.getResultClass());
    }

    /**
     * 上传本地文件，每个文件一个 "file" 部分
     *
     * @return 服务器保存的文件名
     */
    public List<String> postAttach(String uploadUrl, List<String> localPaths) throws MLParserException, MLHttpException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : localPaths) {
            File file = new File(path);
            // Each file becomes its own part named "file", streamed from disk as octet-stream when
            // the request body is written.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // The upload reply body is parsed as a JSON array of strings.
        return MLJsonParser.jsonToList(String.class, execute(new Request.Builder().url(uploadUrl).post(builder.build()).build()));
    }

    private String execute(Request request) throws MLHttpException {
        // try-with-resources closes the response, so the body must be read inside the block;
        // string() reads all of it into memory.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new MLHttpException(response.code() + " " + response.message());
            }
            return response.body().string();
        } catch (IOException e) {
            // IO failures such as timeouts or an unreachable host are rethrown with only their
            // message, without the cause.
            throw new MLHttpException(e.getMessage());
        }
    }
}
