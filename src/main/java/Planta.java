class Planta extends ObjetoJuego {
    public Planta(JuegoBatiscafo juego) {
        super(juego, "una planta", 0, 1);
        initObjetoSprite("/planta2.png");
        // define a collision rectangle which is 80% the width of the actual image
        getSprite().defineCollisionRectangle((int) (getWidth() * 0.2), 0, (int) (getWidth() * 0.8), getHeight());
        juego.plantas.addElement(this);
    }


    public void dinamica(int dt) {
        super.dinamica(dt);
        // reduce the batiscafe's velocity by 2% if it's touching the plant
        if (getSprite().collidesWith(juego.batiscafo.getSprite(), false)) {
            NewtonianState ns = juego.batiscafo.getNewtonState();
            // This applies every frame of contact, so speed drops to about 0.98^n after n frames.
            ns.velx *= 0.98;
            ns.vely *= 0.98;
        }
    }
}
