import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the approval server at ConfigValue.WwwPath whether this SMID runs in ad mode.
 */
public class HTTPPost {

    private static HTTPPost instance;

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * POSTs smid=ConfigValue.SmId and returns the response body, trimmed. I/O failures are thrown.
     */
    public String HttpByPost() throws IOException {
        HttpConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] body = ("smid=" + ConfigValue.SmId).getBytes();
            OutputStream out = connection.openOutputStream();
            out.write(body);
            out.close();
            System.out.println("HttpByPost " + connection.getResponseCode());
            in = connection.openInputStream();
            StringBuffer response = new StringBuffer();
            int c;
            while ((c = in.read()) != -1) {
                response.append((char) c);
            }
            return response.toString().trim();
        } finally {
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.close();
            }
        }
    }
}
