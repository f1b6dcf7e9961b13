import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * MicroEmulator's headless device in the test's JVM, on the game's 240x320 device: starts the
 * MIDlets with the tests' own class loader, presses keys through the device's key path and
 * reads the canvas' pixels.
 */
class Emulador {
    /**
     * There is one emulator per JVM, and each arrancar re-inits it with another MIDlet.
     */
    private static Common emulator;

    /**
     * This is a headless context that makes no platform requests; resources load through the
     * running MIDlet's class.
     */
    private static final EmulatorContext context = new EmulatorContext() {
        private final DisplayComponent displayComponent = new NoUiDisplayComponent();
        private final InputMethod inputMethod = new J2SEInputMethod();
        private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
        private final FontManager fontManager = new J2SEFontManager();

        public DisplayComponent getDisplayComponent() { return displayComponent; }
        public InputMethod getDeviceInputMethod() { return inputMethod; }
        public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
        public FontManager getDeviceFontManager() { return fontManager; }
        public boolean platformRequest(String url) { return false; }

        public InputStream getResourceAsStream(String name) {
            return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
        }
    };

    /** Starts the MIDlet as MicroEmulator does, ending the one before it. */
    static MIDlet arrancar(String midlet) throws InterruptedException {
        if (emulator == null)
            emulator = new Common(context);
        // The system class loader makes the MIDlet classes the tests' own, so the casts and field
        // reads in the tests work; record stores stay in memory.
        emulator.initParams(new ArrayList(Arrays.asList(new String[] {
            "--usesystemclassloader", "--quiet", "--rms", "memory", "--classpath", "file:device/",
            "--device", "batiscafo/device.xml", midlet })),
            new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false),
            J2SEDevice.class);
        emulator.initMIDlet(true);
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        // setCurrent takes effect on the display's event thread
        esperar(() -> Display.getDisplay(m).getCurrent() != null);
        return m;
    }

    /** Waits up to 10 s for the condition; tells whether it came. */
    static boolean esperar(BooleanSupplier condicion) throws InterruptedException {
        // The condition is checked once more after the last sleep, so an arrival at the very end
        // still counts.
        for (int i = 0; i < 1000 && !condicion.getAsBoolean(); i++)
            Thread.sleep(10);
        return condicion.getAsBoolean();
    }

    /** The game, its title screen drawn, with its thread ended so that the test runs its frames. */
    static JuegoBatiscafo juego() throws InterruptedException {
        GameCanvasBatiscafo canvas = ((MIDletBatiscafo) arrancar("MIDletBatiscafo")).canvas;
        // The thread is read before stop(), and the join keeps the game's own frames from running
        // alongside the test's.
        Thread hilo = canvas.thread;
        canvas.stop();
        hilo.join(5000);
        JuegoBatiscafo juego = canvas.juegoBatiscafo;
        // A game still at subEstadoJuego 0 gets one frame, so the title screen is drawn when this
        // returns.
        if (juego.subEstadoJuego == 0)
            juego.frame();
        return juego;
    }

    static void pulsar(Canvas canvas, int gameAction) {
        // The game action is turned into the device's key code and sent through the display, as a
        // real key would be.
        pulsarTecla(canvas.getKeyCode(gameAction));
    }

    static void soltar(Canvas canvas, int gameAction) {
        soltarTecla(canvas.getKeyCode(gameAction));
    }

    static void pulsarTecla(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    static void soltarTecla(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
    }

    /** Holds the key down for one frame of the game. */
    static void tecla(JuegoBatiscafo juego, int gameAction) {
        // The key stays down for exactly the frame that runs and is released after it.
        pulsar(juego.gcb, gameAction);
        juego.frame();
        soltar(juego.gcb, gameAction);
    }

    /** The game from its title screen to level n, chosen with the arrows and fire, and set up. */
    static JuegoBatiscafo nivel(int n) throws InterruptedException {
        JuegoBatiscafo juego = juego();
        tecla(juego, Canvas.FIRE);
        // A held arrow moves the level only every 20 frames; the bound of 500 keeps an unreachable
        // level from hanging the test.
        for (int i = 0; i < 500 && juego.nivelActual != n; i++)
            tecla(juego, Canvas.UP);
        for (int i = 0; i < 500 && juego.estadoJuego == JuegoBatiscafo.JUEGO_SELECTLEVEL; i++)
            tecla(juego, Canvas.FIRE);
        // This frame takes the game from JUEGO_INICIO to JUEGO_EN_MARCHA.
        juego.frame();
        return juego;
    }

    /** Runs frames until no treasure is falling; tells how many it took. */
    static int asentar(JuegoBatiscafo juego) {
        for (int frames = 0; frames < 300; frames++) {
            boolean cayendo = false;
            for (Enumeration e = juego.objetosMoviles.elements(); e.hasMoreElements();)
                cayendo |= ((ObjetoJuego) e.nextElement()).estaCayendo;
            if (!cayendo)
                return frames;
            juego.frame();
        }
        // 300 means a treasure was still falling when the tries ran out.
        return 300;
    }

    /** The canvas' pixels as RGB, a row after another. */
    static int[] pantalla(GameCanvas canvas) {
        Image imagen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        // paint is called straight into an image, so no repaint has to be waited for.
        canvas.paint(imagen.getGraphics());
        int[] rgb = new int[canvas.getWidth() * canvas.getHeight()];
        imagen.getRGB(rgb, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        for (int i = 0; i < rgb.length; i++)
            rgb[i] &= 0xFFFFFF;
        return rgb;
    }

    static int pixel(GameCanvas canvas, int x, int y) {
        return pantalla(canvas)[y * canvas.getWidth() + x];
    }
}
