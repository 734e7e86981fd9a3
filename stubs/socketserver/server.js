// Stand-in for the app's chat and file socket.io servers (not the real servers): listens on
// 127.0.0.1 at the port given as the first argument, prints every event it receives with its
// data, and sends each back to the client that sent it under the same name.
const http = require("http");
const { Server } = require("socket.io");

const port = Number(process.argv[2] || 3000);
const server = http.createServer();
const io = new Server(server);

io.on("connection", (socket) => {
  console.log("connection " + socket.id);
  socket.onAny((event, ...args) => {
    console.log("event " + event + " " + JSON.stringify(args));
    socket.emit(event, ...args);
  });
  socket.on("disconnect", (reason) => console.log("disconnect " + reason));
});

server.listen(port, "127.0.0.1", () => console.log("listening " + port));
