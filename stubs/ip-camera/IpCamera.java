/*
 * Stand-in for the IP camera that the camera screen (telecamere/InsertCamera) watches: an HTTP
 * server on 127.0.0.1 that answers GET /nphMotionJpeg?... with an MJPEG stream
 * (multipart/x-mixed-replace), each part a JPEG it encodes itself, sent with its exact
 * Content-Length, every frame one plain colour that changes from frame to frame, until the client
 * closes. The app sends the credentials in the query ("...&Quality=Standard&user=<u>&pw=<p>");
 * when they are not the ones the camera was started with (none given: empty) it answers 401.
 *
 * Run: java stubs/ip-camera/IpCamera.java <port> [user password]
 */
package stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class IpCamera implements Runnable {

    static final String PATH = "/nphMotionJpeg";
    static final String BOUNDARY = "frame";

    private final ServerSocket server;
    private final String user;
    private final String password;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    public IpCamera(int port, String user, String password) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.user = user;
        this.password = password;
    }

    /** Starts a camera on 127.0.0.1:port in a daemon thread; close() stops it. */
    public static IpCamera start(int port, String user, String password) throws IOException {
        IpCamera camera = new IpCamera(port, user, password);
        Thread thread = new Thread(camera, "ip-camera");
        thread.setDaemon(true);
        thread.start();
        return camera;
    }

    public static void main(String[] args) throws Exception {
        IpCamera camera = start(Integer.parseInt(args[0]), args.length > 2 ? args[1] : "", args.length > 2 ? args[2] : "");
        System.out.println("IP camera stand-in on http://127.0.0.1:" + camera.server.getLocalPort() + PATH);
        Thread.currentThread().join();
    }

    /** Closes the server and every open stream. */
    public void close() throws IOException {
        server.close();
        for (Socket client : clients)
            client.close();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket client = server.accept();
                clients.add(client);
                Thread thread = new Thread(() -> serve(client), "ip-camera-client");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void serve(Socket client) {
        try (client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                // the request headers are not needed
            }
            OutputStream out = client.getOutputStream();
            String target = request.length > 1 ? request[1] : "";
            if (!request[0].equals("GET") || !target.startsWith(PATH)) {
                out.write(ascii("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"));
                return;
            }
            // the query after the '?': name=value pairs separated by '&'
            Map<String, String> query = new HashMap<>();
            String rest = target.substring(PATH.length());
            for (String pair : (rest.startsWith("?") ? rest.substring(1) : rest).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            if (!user.equals(query.getOrDefault("user", "")) || !password.equals(query.getOrDefault("pw", ""))) {
                out.write(ascii("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"));
                return;
            }
            out.write(ascii("HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=" + BOUNDARY
                    + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n"));
            for (int frame = 0; ; frame++) {
                byte[] jpeg = jpeg(Color.getHSBColor((frame % 12) / 12f, 1f, 1f));
                out.write(ascii("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n"));
                out.write(jpeg);
                out.write(ascii("\r\n"));
                out.flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // the client closed the stream, or the camera was closed
        } finally {
            clients.remove(client);
        }
    }

    /** A 640x480 baseline JPEG of one plain colour. */
    static byte[] jpeg(Color color) throws IOException {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
