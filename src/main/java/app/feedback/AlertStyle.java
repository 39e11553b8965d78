package app.feedback;

public enum AlertStyle {
    SILENT,
    NOTIFICATION,
    TOAST,
    DIALOG
}
