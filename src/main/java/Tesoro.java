/**
 * A treasure with a value and weight that registers itself as a movable object. After each base
 * step it asks the batiscafo to grab it, and shows a message for 2000 when that succeeds.
 */
class Tesoro extends ObjetoJuego {
    public Tesoro(JuegoBatiscafo juego, String imagePath, int tamx, int tamy, String descripcion,
                 int valor, int peso) {
        super(juego, descripcion, valor, peso);
        initObjetoSprite(imagePath, tamx, tamy);
        getSprite().defineReferencePixel(getWidth() / 2, 0);
        esAgarrable = true;
        juego.objetosMoviles.addElement(this);
    }


    public void dinamica(int dt) {
        super.dinamica(dt); // perform basic calculations
        if (juego.batiscafo.agarraObjeto(this))
            juego.mensajePantalla("You caught " + descripcion, null, 2000);
    }
}
