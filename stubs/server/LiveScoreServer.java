/*
 * Stand-in for the live-score socket.io server that SocketConnector connects to (socket.io 1.x
 * protocol, served by netty-socketio): a client that emits JoinLiveScore {"game_unique_id": …}
 * joins that game's room and gets a test_node message with the game's current standings; every
 * room gets a new one when a line-up of its game changes. Started by GameServer, loopback only.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.netty.channel.ChannelFuture;

import java.net.InetSocketAddress;
import java.util.function.Function;

public class LiveScoreServer {

    static SocketIOServer io;

    /** Returns the port it listens on (a free one for port 0). */
    static int start(int port, Function<String, String> scores) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        io = new SocketIOServer(config);
        io.addEventListener("JoinLiveScore", Object.class, (client, data, ack) -> {
            // the app emits the JSON as a string; a JSON object arrives as a map
            JsonElement json = data instanceof String ? JsonParser.parseString((String) data) : new Gson().toJsonTree(data);
            String gameId = json.getAsJsonObject().get("game_unique_id").getAsString();
            client.joinRoom(gameId);
            client.sendEvent("test_node", scores.apply(gameId));
        });
        ChannelFuture bound = (ChannelFuture) io.startAsync().syncUninterruptibly();
        return ((InetSocketAddress) bound.channel().localAddress()).getPort();
    }

    static void publish(String gameId, String scores) {
        io.getRoomOperations(gameId).sendEvent("test_node", scores);
    }
}
