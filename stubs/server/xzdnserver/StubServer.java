/*
 * Stand-in for the app's remote server, which can't be had here: a small HTTP server on this
 * machine (the JDK's com.sun.net.httpserver) that answers getRkl, riddleList and riddleSearch with
 * JSON of the shapes that the app's databean classes read. It sets a session cookie on every reply
 * and records the Cookie header that each request brings.
 * Run: java stubs/server/xzdnserver/StubServer.java [port]   (18080, the app's server_url, by default)
 */
package xzdnserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {
    public static final int DEFAULT_PORT = 18080;

    /** title, HTML content */
    private static final String[][] TONGUE_TWISTERS = {
            {"吃葡萄", "<p>吃葡萄不吐葡萄皮，<br/>不吃葡萄倒吐葡萄皮。</p>"},
            {"四和十", "<p>四是四，十是十，<br/>十四是十四，四十是四十。</p>"},
            {"八百标兵", "<p>八百标兵奔北坡，<br/>炮兵并排北边跑。<br/>炮兵怕把标兵碰，<br/>标兵怕碰炮兵炮。</p>"},
            {"扁担和板凳", "<p>扁担长，板凳宽，<br/>扁担没有板凳宽，<br/>板凳没有扁担长。</p>"},
            {"化肥", "<p>黑化肥发灰，灰化肥发黑。</p>"},
    };

    /** riddle, answer, type */
    private static final String[][] RIDDLES = {
            {"一口咬掉牛尾巴（打一字）", "告", "字谜"},
            {"一人一张口，口下长只手（打一字）", "拿", "字谜"},
            {"一加一（打一字）", "王", "字谜"},
            {"十张口，一颗心（打一字）", "思", "字谜"},
            {"半边生鳞不生角，半边生角不生鳞（打一字）", "鲜", "字谜"},
            {"一边绿，一边红，一边喜雨，一边喜风（打一字）", "秋", "字谜"},
            {"千条线，万条线，掉到水里看不见（打一自然现象）", "雨", "物谜"},
            {"麻屋子，红帐子，里面住着白胖子（打一植物）", "花生", "物谜"},
            {"身穿绿衣裳，肚里水汪汪，生的子儿多，个个黑脸膛（打一水果）", "西瓜", "物谜"},
            {"红公鸡，绿尾巴，身体钻到地底下（打一蔬菜）", "胡萝卜", "物谜"},
            {"一物生来真奇怪，肚里长出胡子来（打一植物）", "玉米", "物谜"},
            {"弟兄七八个，围着柱子坐，只要一分开，衣服就扯破（打一植物）", "大蒜", "物谜"},
            {"有面没有口，有脚没有手，虽有四只脚，自己不会走（打一物）", "桌子", "物谜"},
            {"看看没有，摸摸倒有，像冰不化，像水不流（打一物）", "玻璃", "物谜"},
            {"一个老头，不跑不走，请他睡觉，他就摇头（打一物）", "不倒翁", "物谜"},
            {"有时落在山腰，有时挂在树梢，有时像个圆盘，有时像把镰刀（打一自然物）", "月亮", "物谜"},
            {"一个黑孩，从不开口，要是开口，掉出舌头（打一食物）", "瓜子", "物谜"},
            {"上边毛，下边毛，中间一颗黑葡萄（打一人体器官）", "眼睛", "物谜"},
            {"有头没有颈，身上冷冰冰，有翅不能飞，无脚也能行（打一动物）", "鱼", "动物谜"},
            {"小小诸葛亮，独坐中军帐，摆下八卦阵，专捉飞来将（打一动物）", "蜘蛛", "动物谜"},
            {"头戴红帽子，身穿白袍子，走路像公子，说话高嗓子（打一动物）", "鹅", "动物谜"},
            {"耳朵长，尾巴短，只吃菜，不吃饭（打一动物）", "兔子", "动物谜"},
            {"小时穿黑衣，大时穿绿袍，水里过日子，岸上来睡觉（打一动物）", "青蛙", "动物谜"},
            {"身穿大皮袄，野草吃个饱，过了严冬季，献出一身毛（打一动物）", "绵羊", "动物谜"},
            {"头上两根须，身穿花衣裳，飞到花丛中，忙着把粉采（打一昆虫）", "蝴蝶", "动物谜"},
    };

    private final HttpServer mServer;
    private final Random mRandom = new Random();
    private final String mSessionCookie = "sid=" + UUID.randomUUID();
    private final List<String> mRequestCookies = Collections.synchronizedList(new ArrayList<>());
    private int mLastTongueTwister = -1;

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The name=value of the cookie that every reply sets. */
    public String sessionCookie() {
        return mSessionCookie;
    }

    /** The Cookie header of each request so far, in order; "" for a request without one. */
    public List<String> requestCookies() {
        return new ArrayList<>(mRequestCookies);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        mRequestCookies.add(cookie == null ? "" : cookie);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        int status = 200;
        switch (exchange.getRequestURI().getPath()) {
            case "/getRkl":
                body = tongueTwister();
                break;
            case "/riddleList":
                body = riddlePage(allRiddles(""), query);
                break;
            case "/riddleSearch":
                body = riddlePage(allRiddles(query.getOrDefault("keyword", "")), query);
                break;
            default:
                status = 404;
                body = "{\"error\":\"no such interface\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().add("Set-Cookie", mSessionCookie + "; Path=/");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One tongue twister picked at random, never the one served just before. */
    private synchronized String tongueTwister() {
        int index;
        do {
            index = mRandom.nextInt(TONGUE_TWISTERS.length);
        } while (index == mLastTongueTwister);
        mLastTongueTwister = index;
        return "{\"result\":{\"list\":[{\"title\":" + quote(TONGUE_TWISTERS[index][0])
                + ",\"content\":" + quote(TONGUE_TWISTERS[index][1]) + "}]}}";
    }

    /** The riddles whose riddle or answer holds keyword ("" holds every one). */
    private static List<String[]> allRiddles(String keyword) {
        List<String[]> matches = new ArrayList<>();
        for (String[] riddle : RIDDLES) {
            if (riddle[0].contains(keyword) || riddle[1].contains(keyword)) matches.add(riddle);
        }
        return matches;
    }

    /** Page "page" (from 1) of "pageSize" riddles, with the count of all of them. */
    private static String riddlePage(List<String[]> riddles, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "20"));
        int from = Math.min(Math.max(page - 1, 0) * pageSize, riddles.size());
        int to = Math.min(from + pageSize, riddles.size());
        StringBuilder list = new StringBuilder();
        for (String[] riddle : riddles.subList(from, to)) {
            if (list.length() > 0) list.append(',');
            list.append("{\"title\":").append(quote("谜面：" + riddle[0]))
                    .append(",\"answer\":").append(quote("谜底：" + riddle[1]))
                    .append(",\"typeName\":").append(quote(riddle[2])).append('}');
        }
        return "{\"data\":{\"count\":" + riddles.size() + ",\"list\":[" + list + "]}}";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port + "/");
    }
}
