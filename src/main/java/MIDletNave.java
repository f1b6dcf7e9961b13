import javax.microedition.midlet.MIDlet;

// MIDlet que arranca la demo de sprites
public class MIDletNave extends MIDlet {
    // Pantalla del juego, se crea una sola vez
    GameCanvasNave canvas;

    protected void startApp() {
        // The canvas is built only on the first startApp; later calls after a pause reuse it and
        // restart it.
        if (canvas == null) {
            canvas = new GameCanvasNave();
            canvas.setMIDlet(this);
        }
        canvas.display.setCurrent(canvas);
        canvas.start();
    }

    protected void pauseApp() {
        canvas.stop();
    }

    protected void destroyApp(boolean unconditional) {
        canvas.stop();
    }
}
