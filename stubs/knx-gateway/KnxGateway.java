/*
 * Stand-in for the KNX IP gateway and the actuators behind it: a small KNXnet/IP tunneling server
 * on UDP 127.0.0.1:3671 (or the port given). It answers what a tunneling client sends (connect,
 * with NAT: replies go to the sender's address; connection state; tunneling request: ack, then
 * L_Data.con; disconnect), prints one line for each group write it gets, and sends each group
 * write back to every connected client as an L_Data.ind from another individual address, as
 * actuators report their state. A line typed on its standard input as
 * "<group address> <hex bytes>" (for example "0/0/1 01" or "2/2/101 0c 1a") is sent to every
 * client as a group write from a sensor or status object.
 *
 * Run: java stubs/knx-gateway/KnxGateway.java [port]
 */
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KnxGateway implements Runnable {

    static final int CONNECT_REQ = 0x0205, CONNECT_RES = 0x0206, STATE_REQ = 0x0207, STATE_RES = 0x0208,
            DISCONNECT_REQ = 0x0209, DISCONNECT_RES = 0x020A, TUNNEL_REQ = 0x0420, TUNNEL_ACK = 0x0421;
    static final int L_DATA_REQ = 0x11, L_DATA_CON = 0x2E, L_DATA_IND = 0x29;
    /** Individual address the actuators' reports come from: 1.1.250. */
    static final int ACTUATOR_ADDRESS = 0x11FA;

    /** One connected tunneling client. */
    static final class Client {
        final int channel;
        final SocketAddress data;
        int sendSeq;

        Client(int channel, SocketAddress data) {
            this.channel = channel;
            this.data = data;
        }
    }

    private final DatagramSocket socket;
    private final Map<Integer, Client> clients = new ConcurrentHashMap<>();
    private final List<String> writes = new ArrayList<>();
    private int nextChannel = 1;

    public KnxGateway(int port) throws SocketException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    /** Starts a gateway on 127.0.0.1:port in a daemon thread. */
    public static KnxGateway start(int port) throws SocketException {
        KnxGateway gateway = new KnxGateway(port);
        Thread thread = new Thread(gateway, "knx-gateway");
        thread.setDaemon(true);
        thread.start();
        return gateway;
    }

    public static void main(String[] args) throws Exception {
        KnxGateway gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 3671);
        System.out.println("KNX gateway stand-in on 127.0.0.1:" + gateway.socket.getLocalPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 2)
                continue;
            byte[] data = new byte[parts.length - 1];
            for (int i = 1; i < parts.length; i++)
                data[i - 1] = (byte) Integer.parseInt(parts[i], 16);
            gateway.send(parts[0], data);
        }
        // standard input closed (for example started in the background): keep serving
        Thread.currentThread().join();
    }

    /** The group writes received so far, each as "group address" and data bytes in hex. */
    public synchronized List<String> writes() {
        return new ArrayList<>(writes);
    }

    public int connectedClients() {
        return clients.size();
    }

    public void close() {
        socket.close();
    }

    /** Sends a group write to every connected client, as a status object or sensor would. */
    public void send(String groupAddress, byte[] data) {
        byte[] tpdu;
        if (data.length == 1 && (data[0] & 0xFF) < 0x40) {
            // values of up to 6 bits travel inside the APCI byte
            tpdu = new byte[] { 0x00, (byte) (0x80 | data[0]) };
        } else {
            tpdu = new byte[2 + data.length];
            tpdu[1] = (byte) 0x80;
            System.arraycopy(data, 0, tpdu, 2, data.length);
        }
        indicate(ACTUATOR_ADDRESS, parseGroup(groupAddress), tpdu);
    }

    @Override
    public void run() {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                handle(java.util.Arrays.copyOf(p.getData(), p.getLength()), p.getSocketAddress());
            } catch (Exception e) {
                if (!socket.isClosed())
                    e.printStackTrace();
            }
        }
    }

    private void handle(byte[] f, SocketAddress from) throws Exception {
        if (f.length < 6 || f[0] != 0x06 || f[1] != 0x10)
            return;
        int service = u16(f, 2);
        switch (service) {
        // Every connect is accepted with status 0x00 and the address 1.1.<channel>. No client is
        // ever dropped for missing heartbeats, unlike a KNXnet/IP gateway, which refuses
        // connections it cannot serve and ends those without state requests.
        case CONNECT_REQ: {
            // NAT: the HPAIs may hold 0.0.0.0:0, so both endpoints are the sender's address
            int channel = nextChannel++;
            clients.put(channel, new Client(channel, from));
            byte[] body = { (byte) channel, 0x00,
                    0x08, 0x01, 127, 0, 0, 1, (byte) (socket.getLocalPort() >> 8), (byte) socket.getLocalPort(),
                    0x04, 0x04, 0x11, (byte) channel };
            reply(CONNECT_RES, body, from);
            break;
        }
        case STATE_REQ: {
            int channel = f[6] & 0xFF;
            reply(STATE_RES, new byte[] { (byte) channel, (byte) (clients.containsKey(channel) ? 0x00 : 0x21) }, from);
            break;
        }
        case DISCONNECT_REQ: {
            int channel = f[6] & 0xFF;
            clients.remove(channel);
            reply(DISCONNECT_RES, new byte[] { (byte) channel, 0x00 }, from);
            break;
        }
        case TUNNEL_REQ: {
            // Every tunneling request is acked and passed on whatever its sequence counter, while
            // a gateway discards one out of sequence.
            int channel = f[7] & 0xFF, seq = f[8] & 0xFF;
            Client client = clients.get(channel);
            if (client == null)
                return;
            reply(TUNNEL_ACK, new byte[] { 0x04, (byte) channel, (byte) seq, 0x00 }, client.data);
            int cemi = 6 + (f[6] & 0xFF);
            if ((f[cemi] & 0xFF) == L_DATA_REQ)
                received(client, java.util.Arrays.copyOfRange(f, cemi, f.length));
            break;
        }
        default:
            // tunneling acks of the client and anything else need no answer
            break;
        }
    }

    private void received(Client client, byte[] cemi) throws Exception {
        int info = 2 + (cemi[1] & 0xFF);
        int src = 0x1100 | client.channel;
        // the confirmation is the request with message code L_Data.con, from the client's address
        byte[] con = cemi.clone();
        con[0] = (byte) L_DATA_CON;
        con[info + 2] = (byte) (src >> 8);
        con[info + 3] = (byte) src;
        tunnel(client, con);
        boolean group = (cemi[info + 1] & 0x80) != 0;
        int dst = u16(cemi, info + 4);
        int len = cemi[info + 6] & 0xFF;
        byte[] tpdu = java.util.Arrays.copyOfRange(cemi, info + 7, info + 8 + len);
        int apci = ((tpdu[0] & 0x03) << 8 | (tpdu[1] & 0xC0));
        if (!group || apci != 0x80)
            return;
        byte[] data = len == 1 ? new byte[] { (byte) (tpdu[1] & 0x3F) }
                : java.util.Arrays.copyOfRange(tpdu, 2, tpdu.length);
        String line = groupString(dst) + " " + hex(data);
        synchronized (this) {
            writes.add(line);
        }
        System.out.println("write " + line);
        System.out.flush();
        indicate(ACTUATOR_ADDRESS, dst, tpdu);
    }

    private void indicate(int src, int dst, byte[] tpdu) {
        byte[] cemi = new byte[9 + tpdu.length];
        cemi[0] = (byte) L_DATA_IND;
        cemi[2] = (byte) 0xBC;
        cemi[3] = (byte) 0xE0;
        cemi[4] = (byte) (src >> 8);
        cemi[5] = (byte) src;
        cemi[6] = (byte) (dst >> 8);
        cemi[7] = (byte) dst;
        cemi[8] = (byte) (tpdu.length - 1);
        System.arraycopy(tpdu, 0, cemi, 9, tpdu.length);
        for (Client c : clients.values()) {
            try {
                tunnel(c, cemi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sent once with no wait for the client's ack, while a gateway repeats an unacked tunneling
     * request once and then ends the connection.
     */
    private void tunnel(Client client, byte[] cemi) throws Exception {
        byte[] body = new byte[4 + cemi.length];
        body[0] = 0x04;
        body[1] = (byte) client.channel;
        synchronized (client) {
            body[2] = (byte) client.sendSeq++;
        }
        System.arraycopy(cemi, 0, body, 4, cemi.length);
        reply(TUNNEL_REQ, body, client.data);
    }

    private void reply(int service, byte[] body, SocketAddress to) throws Exception {
        byte[] f = new byte[6 + body.length];
        f[0] = 0x06;
        f[1] = 0x10;
        f[2] = (byte) (service >> 8);
        f[3] = (byte) service;
        f[4] = (byte) (f.length >> 8);
        f[5] = (byte) f.length;
        System.arraycopy(body, 0, f, 6, body.length);
        socket.send(new DatagramPacket(f, f.length, to));
    }

    static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    static int parseGroup(String s) {
        String[] p = s.split("/");
        return Integer.parseInt(p[0]) << 11 | Integer.parseInt(p[1]) << 8 | Integer.parseInt(p[2]);
    }

    static String groupString(int a) {
        return (a >> 11 & 0x1F) + "/" + (a >> 8 & 0x07) + "/" + (a & 0xFF);
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data)
            sb.append(sb.length() > 0 ? " " : "").append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }
}
