/*
 * Plain stand-in for the publisher's approval server (an ad service, not rebuilt here). It is not
 * part of the MIDlet jar. Start it with
 *     java stubs/server/ApprovalServer.java PORT SMID...
 * It listens on 127.0.0.1:PORT and answers each POST with "Yes" when the posted smid is one of the
 * ids it was started with, else "No".
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ApprovalServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Set<String> approved = new HashSet<>(Arrays.asList(args).subList(1, args.length));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String smid = null;
            for (String pair : body.split("&")) {
                if (pair.startsWith("smid=")) {
                    smid = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            String answer = "POST".equals(exchange.getRequestMethod()) && approved.contains(smid) ? "Yes" : "No";
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body + " -> " + answer);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream response = exchange.getResponseBody()) {
                response.write(out);
            }
        });
        server.start();
        System.out.println("ApprovalServer on 127.0.0.1:" + port + ", approving " + approved);
    }
}
