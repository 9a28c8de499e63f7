package com.zennodex.mobile.lifestyle.fish;

/**
 * Common state of fish, props, backgrounds, tanks and consumables: id, alive flag, type, tank,
 * TV id, position and scale. The constructor sets the fields directly, as subclasses override
 * the setters.
 */
public class ObjBase {
	private int id;
	private int alive;
	private int type;
	private int whereAqua;
	private int tvId = -1;
	private int x, y, z;
	private float scale = 1f;

	public ObjBase(int id, int category, int alive, int type, int whereAqua, int x, int y, int z) {
		this.id = id;
		this.alive = alive;
		this.type = type;
		this.whereAqua = whereAqua;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAlive() {
		return alive;
	}

	public void setAlive(int alive) {
		this.alive = alive;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getWhereAqua() {
		return whereAqua;
	}

	public void setWhereAqua(int whereAqua) {
		this.whereAqua = whereAqua;
	}

	public int getTvId() {
		return tvId;
	}

	public void setTvId(int tvId) {
		this.tvId = tvId;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getZ() {
		return z;
	}

	public void setZ(int z) {
		this.z = z;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
