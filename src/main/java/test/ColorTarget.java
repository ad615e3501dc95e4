package test;

public final class ColorTarget extends ColorBase {
	public ColorTarget() {
		((ColorState) this.state).visible = false;
	}

	@Override
	public final ColorBase self() {
		return this;
	}

	// replaces the RGB bits and keeps the alpha byte
	public final void setRgb(int value) {
		((ColorState) this.state).argb = value & 16777215 | ((ColorState) this.state).argb & -16777216;
	}
}
