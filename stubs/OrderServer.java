// Stand-in for the app's order server: answers /queryOrder?orderNo=N on localhost:8080 with that
// order, always unpaid, and prints each answer. Start: java stubs/OrderServer.java
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class OrderServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/queryOrder", exchange -> {
            String answer = exchange.getRequestURI().getRawQuery() + " unpaid";
            System.out.println(answer);
            exchange.sendResponseHeaders(200, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
    }
}
