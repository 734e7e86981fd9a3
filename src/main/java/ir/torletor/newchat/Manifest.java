/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package ir.torletor.newchat;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "ir.torletor.newchat.permission.C2D_MESSAGE";
  }
}
