package ir.torletor.newchat;

// Declared, since the modules name it; its screen is not part of this project.
public class eunam {
}
