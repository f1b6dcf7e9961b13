/**
 * Gives read and write access to an object's Newtonian motion state.
 */
interface Newtonian {
	abstract public void setNewtonState( NewtonianState ns );
	abstract public NewtonianState getNewtonState();
}
