/*
 * Animates and grows one aquarium fish on an OpenGL ES 1.1 surface. Each draw call runs
 * checkMotion, which picks the texture frame for the current motion and builds the translate, tilt
 * and mirror transform, then calls move to step the position toward a target. Targets come from a
 * random pick, from touchHere or from feedFood, and makePoint turns each one into a per-frame
 * step; when the heading reverses it starts a turn animation, during which dontMove holds movement
 * and any new target is deferred. feedFood steers toward the nearest alive food and eats it within
 * range, raising the accrued food count. checkLevelUp compares that count with the growth table,
 * then raises and persists the level through the shared ApplicationClass data and starts an
 * upload. The level sets the drawing scale, and each level gained plays a 14-frame growth effect
 * over the following draws.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import android.content.Context;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.ObjBase;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.renderer.GLRenderer;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadBGTexture;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadFishTexture;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadSFishTexture;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.Model2DObj;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL11;

public class Fish extends ObjBase {
    private final String TAG = "FISH";

    //  움직임 모션
    //  MOTION
    private final int MOTION_LEFT = 0;
    /**
     * The FRONT and BACK variants are 20-frame turn animations: a LEFT_ turn starts facing left
     * and hands over to MOTION_RIGHT when it ends, and a RIGHT_ turn hands over to MOTION_LEFT.
     */
    private final int MOTION_LEFT_FRONT = 1;
    private final int MOTION_LEFT_BACK = 2;
    private final int MOTION_RIGHT = 3;
    private final int MOTION_RIGHT_FRONT = 4;
    private final int MOTION_RIGHT_BACK = 5;

    //  어류가 움직일 포인터를 지정하며 준다.
    private float xLoc, yLoc;                       //  현재의 위치
    private float xDst, yDst;                       //  움직일 위치
    /**
     * dir is 0 when the latest target lies left of xLoc and 1 otherwise; preDir keeps the heading
     * last accepted, so makePoint can detect a reversal.
     */
    private int preDir = 0, dir = 0;         //  방향성을 알려준다.
    /**
     * Runs from 0 to 9 and indexes rangeScale; checkLevelUp never raises it past 9.
     */
    private int level;                              //  성장 정도를 알려준다.
    /**
     * Tilts the sprite toward the target; it comes from atan, so it stays between -90 and 90
     * degrees, and move zeroes it whenever it picks a random target.
     */
    private float zAngle = 0;              //  회전 각도 값

    //  어종별 속도값
    private float kindOfSpeed[] = {
            3, 4, 4, 5, 3, 2, 2, 4, 5, 4, 4, 5, 3, 3, 3, 3, 4, 3, 2, 2, 2, 1, 1, 3, 2, 3, 2, 1, 1, 2, 2, 2, 2, 3, 2, 2, 2, 2, 3, 2};
    /**
     * Each regular type owns 50 texture slots from this base: offsets 0-9 swim loop, 10-29 front
     * turn, 30-49 back turn.
     */
    private int fishImg[] = {0, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800, 850, 900, 950, 1000, 1050, 1100, 1150, 1200, 1250, 1300, 1350, 1400, 1450, 1500, 1550, 1600, 1650, 1700};
    /**
     * Texture bases for special types, indexed by type minus 100, using the same 50-slot layout
     * inside the special texture set.
     */
    private int fishSImg[] = {0, 50, 100};      //  현재는 특이종 3가지
    /**
     * Speeds for special types, indexed by type minus 100.
     */
    private float kindOfSpeedS[] = {3, 3, 4, 5};

    /**
     * setFish replaces this with the species speed; speed only takes the new value when a turn
     * animation ends and copies it back.
     */
    private float MAX_SPEED = 5;                  //  Fish Speed
    private float speed = MAX_SPEED;                  //  Fish Speed
    private int MOTION = MOTION_LEFT;      //  모션은 Left로 기본 처리.

    /**
     * While set, makePoint stores new targets in dontDir, dontX and dontY instead of changing the
     * heading, and move holds some or all of the motion.
     */
    private boolean dontMove = false;                 //  회전 중이면 True

    /**
     * Per-frame step along each axis, computed by makePoint and zeroed by move when it picks a new
     * random target.
     */
    private float diffX = 0;
    private float diffY = 0;

    /**
     * Steps needed to reach the current target; once moveCount exceeds it, move picks a new random
     * target, and makePoint resets moveCount to 0 for every target.
     */
    private int MAX_COUNT = 0;
    private int moveCount = 0;
    private int len = 0;

    /**
     * Frame offset within the current animation: 0-9 while swimming, 0-19 during a turn; makePoint
     * resets it when a turn starts.
     */
    private int aniPot;
    private int aniCount = 0;

    /**
     * gCount is the growth effect frame (0-13); levelup plays the effect, is set by levelUp and is
     * cleared by draw once the last frame has played.
     */
    private int gCount = 0;
    private boolean levelup = false;

    //  Fish Scale Size
    private float[] rangeScale = {0.55f, 0.60f, 0.65f, 0.7f, 0.75f, 0.8f, 0.85f, 0.9f, 0.95f, 1.0f};

    private float scaleXY = 1;     //  Scale

    private int accrueFood;         //  누적된 먹이량
    private Model2DObj obj;
    private Context context;
    private ApplicationClass applicationClass;
    private FishModel fishModel;    //  Fish Model Class
    private ModelGrowthEffect growthEffect; //  Fish Growth Effect
    private ModelFood[] foods;
    /**
     * Counts draw calls so that gCount advances only on every fourth one.
     */
    private int frameDelay;         //  Growth Effect Delay Frame

    private long growthTime;        //  CheckTime

    /**
     * Badge drawn above a regular fish whose stored record is marked fully grown.
     */
    private Model2DObj logo;        //  Logo

    /**
     * Level starts at 0, and both sprites start with texture 0; the species speed is only set when
     * setFish supplies a model.
     */
    public Fish(Context context, int id, int type) {
        super(id, 0, 0, type, -1, 0, 0, 0);
        this.obj = new Model2DObj(0);
        this.context = context;
        // The application object holds the DBDATA store that this fish reads and writes for its
        // level, growth flag and food count.
        applicationClass = (ApplicationClass) context.getApplicationContext();
        this.fishModel = new dummy();
        this.growthEffect = new ModelGrowthEffect(0);
        level = 0;
        this.logo = new Model2DObj(0);
    }

    public int getMotion() {
        return this.MOTION;
    }

    /**
     * Returns the draw scale for the current level, from 0.55 at level 0 to 1.0 at level 9.
     */
    @Override
    public float getScale() {
        return rangeScale[getLevel()];
    }

    //  그리기를 진행한다.
    public void draw(GL11 gl) {
        //  Fish의 Matrix
        gl.glPushMatrix();

        //  Check Move Fish Model~
        checkMotion(gl);

        //  Blend Mode Apply~
        gl.glEnable(GL11.GL_BLEND);
        gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        //  Scale Apply~
        scaleXY = rangeScale[getLevel()];
        // The level scale is applied after checkMotion's translate and rotate, so it resizes the
        // sprite about its own position instead of moving it.
        gl.glScalef(scaleXY, scaleXY, 1);

        //  생성된 물고기 그리기
        obj.draw(gl);

        // Resets the color to opaque white so that later draws are not tinted.
        gl.glColor4f(1,1,1,1);
        gl.glPopMatrix();

        //  Level Max Fish
        if(applicationClass.DBDATA.getFish(applicationClass.DBDATA.getSearchNumFromId(getId())).getCompletedGrowth() && getType() < 100) {

            // Only regular types (below 100) get the badge; it is offset on y by half the sprite
            // height plus 20 and scaled to 46 by 51.
            gl.glPushMatrix();

            gl.glTranslatef(xLoc, yLoc ,0);
            gl.glTranslatef(0, getSizeY()/2+20,0);
            gl.glScalef(46,51,0);

            //  Dir
            switch(MOTION) {
                // Right-facing motions mirror the badge on x, so it flips with the fish.
                case MOTION_LEFT:
                case MOTION_LEFT_FRONT:
                case MOTION_LEFT_BACK:
                    gl.glScalef(1,1,0);
                    break;
                case MOTION_RIGHT:
                case MOTION_RIGHT_FRONT:
                case MOTION_RIGHT_BACK:
                    gl.glScalef(-1,1,0);
                    break;
            }
            //  XY Plane
            logo.setTexId(GLRenderer.loadBGTexture.getTexIds()[LoadBGTexture.TEX_GROWTH_STAGE]);
            logo.draw(gl);

            gl.glPopMatrix();

        }


        // 성장시 처리
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE);

        // The effect plays frames 0 to 13; the draw after the last frame clears the flag and both
        // counters.
        if(levelup) {
            if(gCount >= 14) {
                levelup = false;
                gCount = 0;
                frameDelay = 0;
            } else {
                gl.glPushMatrix();

                gl.glColor4f(1, 1, 1, 1);
                //  Dir Check
                if(MOTION == MOTION_LEFT || MOTION == MOTION_LEFT_BACK || MOTION == MOTION_LEFT_FRONT) {
                    // The effect is offset a quarter of the sprite width along x, to opposite
                    // sides for left and right motions.
                    gl.glTranslatef(xLoc + fishModel.getSizeX()/4, yLoc, 0);
                } else {
                    gl.glTranslatef(xLoc - fishModel.getSizeX()/4, yLoc, 0);
                }

                growthEffect.draw(gl, gCount);

                gl.glPopMatrix();

                //  Delay
                if(frameDelay++ > 2) {
                    // frameDelay is tested before it increments, so values 0, 1 and 2 pass and 3
                    // triggers: gCount advances every fourth draw, and 14 frames take 56 draws.
                    gCount++;
                    frameDelay = 0;
                }
            }
        }

        gl.glDisable(GL11.GL_BLEND);

    }

    //  움직임 이미지를 표시 및 갱신
    private void checkMotion(GL11 gl) {
        // Each branch picks the texture index as base plus animation offset plus aniPot, from
        // LoadFishTexture for regular types and LoadSFishTexture for types from 100 up. It then
        // translates to the position, tilts by zAngle and scales to the model size, where a
        // negative x size mirrors the sprite.
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE);
        int type = getType();
        //  Move For Left
        if(MOTION == MOTION_LEFT) {

            //  어종에 맞는 텍스처를 적용하고 상태가 바라는 데로 움직인다.
            if(type < 100 ) {
                obj.setTexId(LoadFishTexture.texIdIdx[fishImg[getType()]+ aniPot ]);
            } else {
                obj.setTexId(LoadSFishTexture.texIdIdx[fishSImg[getType()-100]+ aniPot ]);
            }
            //  모델을 변형 한다.
            gl.glTranslatef(xLoc,yLoc,0);
            gl.glRotatef(zAngle,0,0,1);
            gl.glScalef(fishModel.getSizeX(), fishModel.getSizeY(), 0);
            // 모션 애니를 제어
            aniCount++;
            // aniCount is incremented and then tested against 0, so aniPot advances every frame
            // and the loop wraps after frame 9.
            if(aniCount > 0) {
                aniPot++;
                aniCount = 0;
            }
            if(aniPot > 9) aniPot = 0;

            //  Move For Left Front
        } else if(MOTION == MOTION_LEFT_FRONT) {

            //  어종에 맞는 텍스처를 적용하고 상태가 바라는 데로 움직인다.
            if(type < 100 ) {
                obj.setTexId(LoadFishTexture.texIdIdx[fishImg[getType()]+10+ aniPot]);
            } else {
                obj.setTexId(LoadSFishTexture.texIdIdx[fishSImg[getType()-100]+10+ aniPot]);
            }
            //  모델을 변형 한다.
            gl.glTranslatef(xLoc,yLoc,0);
            gl.glRotatef(zAngle,0,0,1);
            gl.glScalef(fishModel.getSizeX(), fishModel.getSizeY(), 0);
            // 모션 애니를 제어
            aniPot++;

            // After 20 turn frames the fish swims right, movement is released and speed is
            // refreshed from MAX_SPEED; move then applies any target that was deferred during the
            // turn.
            if(aniPot > 19) {
                aniPot = 0;
                aniCount = 0;
                MOTION = MOTION_RIGHT;
                dontMove = false;
                speed = MAX_SPEED;
            }

        }
        //  Move For Left Back
        else if(MOTION == MOTION_LEFT_BACK) {

            //  어종에 맞는 텍스처를 적용하고 상태가 바라는 데로 움직인다.
            if(type < 100 ) {
                obj.setTexId(LoadFishTexture.texIdIdx[fishImg[getType()]+30+ aniPot]);
            } else {
                obj.setTexId(LoadSFishTexture.texIdIdx[fishSImg[getType()-100]+30+ aniPot]);
            }
            //  모델을 변형 한다.
            gl.glTranslatef(xLoc,yLoc,0);
            gl.glRotatef(zAngle,0,0,1);
            // The back turn on this side is drawn mirrored, unlike the front turn.
            gl.glScalef(-fishModel.getSizeX(), fishModel.getSizeY(), 0);
            // 모션 애니를 제어
            aniPot++;

            if(aniPot > 19) {
                aniPot = 0;
                aniCount = 0;
                MOTION = MOTION_RIGHT;
                dontMove = false;
                speed = MAX_SPEED;
            }

        }
        //  Move For Right
        else if(MOTION == MOTION_RIGHT) {

            //  어종에 맞는 텍스처를 적용하고 상태가 바라는 데로 움직인다.
            if(type < 100 ) {
                obj.setTexId(LoadFishTexture.texIdIdx[fishImg[getType()]+ aniPot]);
            } else {
                obj.setTexId(LoadSFishTexture.texIdIdx[fishSImg[getType()-100]+ aniPot]);
            }
            //  모델을 변형 한다.
            gl.glTranslatef(xLoc,yLoc,0);
            gl.glRotatef(zAngle,0,0,1);
            // Right swimming reuses the left swim frames, mirrored by the negative x size.
            gl.glScalef(-fishModel.getSizeX(), fishModel.getSizeY(), 0);
            // 모션 애니를 제어
            aniCount++;
            if(aniCount > 0) {
                aniPot++;
                aniCount = 0;
            }
            if(aniPot > 9) aniPot = 0;

        }
        //  Move For Right Front
        else if(MOTION == MOTION_RIGHT_FRONT) {

            //  어종에 맞는 텍스처를 적용하고 상태가 바라는 데로 움직인다.
            if(type < 100 ) {
                obj.setTexId(LoadFishTexture.texIdIdx[fishImg[getType()]+10+ aniPot]);
            } else {
                obj.setTexId(LoadSFishTexture.texIdIdx[fishSImg[getType()-100]+10+ aniPot]);
            }
            //  모델을 변형 한다.
            gl.glTranslatef(xLoc,yLoc,0);
            gl.glRotatef(zAngle,0,0,1);
            // Right turns mirror the other way round from left turns: front mirrored, back
            // unmirrored.
            gl.glScalef(-fishModel.getSizeX(), fishModel.getSizeY(), 0);
            // 모션 애니를 제어
            aniPot++;

            if(aniPot > 19) {
                aniPot = 0;
                aniCount = 0;
                MOTION = MOTION_LEFT;
                dontMove = false;
                speed = MAX_SPEED;
            }

        }
        //  Move For Right Back
        else if(MOTION == MOTION_RIGHT_BACK) {

            //  어종에 맞는 텍스처를 적용하고 상태가 바라는 데로 움직인다.
            if(type < 100 ) {
                obj.setTexId(LoadFishTexture.texIdIdx[fishImg[getType()]+30+ aniPot]);
            } else {
                obj.setTexId(LoadSFishTexture.texIdIdx[fishSImg[getType()-100]+30+ aniPot]);
            }
            //  모델을 변형 한다.
            gl.glTranslatef(xLoc,yLoc,0);
            gl.glRotatef(zAngle,0,0,1);
            gl.glScalef(fishModel.getSizeX(), fishModel.getSizeY(), 0);
            // 모션 애니를 제어
            aniPot++;

            if(aniPot > 19) {
                aniPot = 0;
                aniCount = 0;
                MOTION = MOTION_LEFT;
                dontMove = false;
                speed = MAX_SPEED;
            }

        }

        // The transform above was built from the old position, so the step taken here shows on the
        // next draw.
        move();

    }

    /**
     * Target deferred during a turn: dontDir is -1 when there is none; otherwise move applies
     * dontX and dontY once dontMove clears.
     */
    int dontDir = -1;
    int dontX = 0;
    int dontY = 0;

    private void move() {

        // A point in [0,640) by [0,360); the sign flips below spread targets over four quadrants,
        // e.g. x=200, y=100 with case 3 becomes (-200,-100).
        int x = (int)(Math.random()*640);
        int y = (int)(Math.random()*360);

        // True once more steps have been taken than makePoint computed for the current target.
        if(moveCount > MAX_COUNT) {

            diffX = 0;
            diffY = 0;
            zAngle = 0;
            // This local dir only picks the quadrant and leaves the heading field untouched.
            int dir = (int)(Math.random()*4);

                switch (dir) {
                    case 0 :
                        break;
                    case 1 :
                        x = -x;
                        break;
                    case 2 :
                        y = -y;
                        break;
                    case 3 :
                        x = -x;
                        y = -y;
                        break;
                }


            makePoint(x, y);
        }
        else {
            // A deferred target is applied only after the turn animation has cleared dontMove.
            if(dontDir != -1) {
                if(!dontMove) {
                    makePoint(dontX, dontY);
                    dontDir = -1;
                }
            }

        }

        // Types from 20 up, except 100 and 101, keep drifting on x and keep counting steps during
        // a turn, holding only y; all other types freeze until the turn ends.
        if(getType() >= 20 && getType() != 100 && getType() != 101) {
            xLoc += diffX;
            moveCount++;

            if(!dontMove) yLoc += diffY;
        }
        else {
            if(!dontMove) {
                xLoc += diffX;
                yLoc += diffY;
                moveCount++;
            }
        }

    }

    //  터치시 움직일 위치를 찍어준다.
    public void touchHere(int x, int y) {

        // Entry point for external targets, also used by feedFood; it goes through the same
        // deferral while the fish is turning.
        makePoint(x, y);

    }

    /**
     * Turns a target into a per-frame step, a step count and a tilt, and starts a turn animation
     * when the heading reverses.
     */
    private void makePoint(int x, int y) {

        xDst = x;
        yDst = y;

        // A target at the same x counts as rightward (dir 1).
        if((xDst - xLoc) < 0) dir = 0;             //  현재좌표보다. 먼저 갈지 판단해준다.
        else dir = 1;

        // The longer axis moves exactly speed units per frame.
        if(Math.abs(xDst - xLoc) > Math.abs(yDst - yLoc)) {

            // Example: from (0,0) to (100,40) at speed 5, len is 100 and len/speed is 20, so
            // diffX=5, diffY=2 and MAX_COUNT=20.
            len = (int)Math.abs(xDst - xLoc);

            if(len != 0) {
                diffX = (xDst - xLoc)/(len/speed);
                diffY = (yDst - yLoc)/(len/speed);
                MAX_COUNT = (int)(len/speed);
            } else {
                // With len 0 the fish stays put and MAX_COUNT keeps its previous value.
                diffX = 0;
                diffY = 0;
            }
        } else {
            // Ties between the axes land here, which gives the same step because both lengths
            // match.
            len = (int)Math.abs(yDst - yLoc);
            if(len != 0) {
                diffX = (xDst - xLoc)/(len/speed);
                diffY = (yDst - yLoc)/(len/speed);
                MAX_COUNT = (int)(len/speed);
            } else {
                diffX = 0;
                diffY = 0;
            }
        }

        //  물고기 돌아갈 때 Angle Value 추출
        if(dir == 0) zAngle = (float) (Math.toDegrees(Math.atan((yDst - yLoc) / ((xDst) - (xLoc+30)))) % 360);
        else zAngle = (float)(Math.toDegrees(Math.atan((yDst - yLoc) / ((xDst) - (xLoc-30)))) % 360);

        // The tilt above is measured from a point 30 units behind the fish on x, so its divisor is
        // always at least 30 in size.
        if(!dontMove) {

            //  물고기의 방향성을 제시해줌
            if(dir == 0 && dir == preDir) {
                // Same heading as before: keep swimming without restarting the loop frame.
                MOTION = MOTION_LEFT;
                aniCount = 0;
            } else if(dir == 0 && dir != preDir) {
                // Reversal toward the left: play a random front or back RIGHT_ turn, which ends in
                // MOTION_LEFT, and hold movement meanwhile.
                aniCount = 0;
                aniPot = 0;
                int ran = (int)(Math.random()*2);
                if(ran == 0)MOTION = MOTION_RIGHT_BACK;
                else MOTION = MOTION_RIGHT_FRONT;

                dontMove = true;
            } else if(dir == 1 && dir == preDir) {
                MOTION = MOTION_RIGHT;
                aniCount = 0;
            } else if(dir == 1 && dir != preDir) {
                // Reversal toward the right: a random LEFT_ turn that ends in MOTION_RIGHT.
                aniCount = 0;
                aniPot = 0;
                int ran = (int)(Math.random()*2);
                if(ran == 0) MOTION = MOTION_LEFT_FRONT;
                else MOTION = MOTION_LEFT_BACK;

                dontMove = true;
            }

            // preDir takes the new heading even when a turn starts, so a deferred target is later
            // compared with the direction the turn ends in.
            preDir = dir;
        } else {
            // While turning, the target is kept for move to reapply; diffX, diffY and MAX_COUNT
            // were still updated above.
            dontDir = dir;
            dontX = x;
            dontY = y;
        }


        // Every new target restarts the step count.
        moveCount = 0;
    }

    //  초기 위치값 지정
    public void startPos(int x, int y) {

        this.xLoc = x;
        this.yLoc = y;

    }

    /**
     * Stores each food's distance, then Arrays.sort reorders the caller's array in place by
     * ModelFood's natural ordering. The first entry whose alive flag is 1 becomes the target, and
     * the fish heads for it and may eat it in the same call. If no food is alive, nothing changes.
     */
    public void feedFood(ModelFood[] foods) {

        this.foods = foods;

        for(int i = 0; i < this.foods.length; i++) {
            this.foods[i].setDist((float)Math.sqrt(Math.pow(xLoc - this.foods[i].getX(), 2) + Math.pow(yLoc - this.foods[i].getY(), 2)));
        }

        Arrays.sort(this.foods);
        int target = -1;
        for(int i = 0; i < this.foods.length; i++) {
            if(this.foods[i].getAlive() == 1) {
                target = i;
                break;
            }
        }


        if(target != -1) {
            touchHere((int)this.foods[target].getX(),(int) this.foods[target].getY());
            eatFood(this.foods, target);
        }

    }

    /**
     * Eats only when the fish is within 20 units of the food on both axes, a square test rather
     * than a circle; the food is marked dead, the count grows and the level is checked again.
     */
    private void eatFood(ModelFood[] foods, int target) {

        int range = 20;

        if((((Math.abs(xLoc - foods[target].getX())) - range) < 0) && (((Math.abs(yLoc - foods[target].getY())) - range) < 0)) {

            foods[target].setAlive(0);
            //  누적 먹이량은 10000000 미만까지만 증가
            if((getAccrueFood()+1) < 10000000) setAccrueFood(getId(), getAccrueFood()+1);
            checkLevelUp();
        }

    }

    /**
     * Restarts the 14-frame growth effect that draw plays.
     */
    public void levelUp() {

        levelup = true;
        gCount = 0;
        frameDelay = 0;

    }
    //  물고기 레벨업 체크
    private void checkLevelUp() {

        // Compares accrueFood with the threshold for the next level, e.g. at level 3 it reads
        // growthRate[type][4]; at level 9 nothing happens, not even the upload.
        int level = getLevel();

        if(level < 9) {
            int rate = ObjConst.growthRate[getType()][level + 1];
            if (rate <= accrueFood) {
                //  Level Up Effect Sound Play
                ActMainControll.SOUND_MANAGER.playSoundPool(1, 0);
                levelUp();
                setLevel(getLevel() + 1);

                String str;
                applicationClass.DBDATA.setFishLevel(applicationClass.DBDATA.getSearchNumFromId(getId()), getLevel());
                // The message shows getLevel()+1, so stored levels 0-9 read as 1-10.
                if(getLevel() != 9) {
                    str = ObjConst.fishName[getType()] + " " + context.getString(R.string.toast_fish_growth, getLevel() + 1);

                } else {
                    str = ObjConst.fishName[getType()] + " " + context.getString(R.string.toast_fish_growth2);
                    applicationClass.DBDATA.getFish(applicationClass.DBDATA.getSearchNumFromId(getId())).setCompletedGrowth(true);
                    // Reaching level 9 marks the record fully grown and stores accrueFood plus
                    // 10000000 in the shared data, while the in-memory counter keeps its old
                    // value.
                    applicationClass.DBDATA.setAccrueFood(getId(), accrueFood + 10000000);
                }
                BToast.show(str);
            }
            //  Send Data
            String email = SharedPreference.getEmail(context);
            // The upload runs after every meal below level 9, whether or not the level rose, and
            // sends the email, the serialized shared data and the current count.
            AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(context, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(applicationClass.DBDATA), String.valueOf(accrueFood));
            asyncTaskUpdateFish.execute();
        }

    }

    //  Update Sub Food Database
    public void setAccrueFood(int id, int food) {
        this.accrueFood = food;
        // Keeps the in-memory count and the shared record for getId() in step.
        applicationClass.DBDATA.setAccrueFood(getId(), this.accrueFood);
    }

    //  누적 먹이량 반환
    public int getAccrueFood() {
        return this.accrueFood;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setGrowthTime(long time) {
        this.growthTime = time;
    }

    public long getGrowthTime() {
        return this.growthTime;
    }


    /**
     * Species speed comes from kindOfSpeed for regular types and from kindOfSpeedS, indexed by
     * type minus 100, for types from 100 up; the running speed is only refreshed when a turn ends.
     */
    public void setFish(FishModel fishModel) {
        this.fishModel = fishModel;
        if(fishModel.getType() < 100 ){
            MAX_SPEED = kindOfSpeed[fishModel.getType()];
        }
        else {
            MAX_SPEED = kindOfSpeedS[fishModel.getType()-100];
        }
    }

    @Override
    public void setType(int type) {
        // The type is written to both ObjBase and the model, while getType reads only the model.
        super.setType(type);
        fishModel.setType(type);
    }

    @Override
    public int getType() {
        return fishModel.getType();
    }

    public void setLoc(int x, int y) {
        xLoc = x;
        yLoc = y;
    }

    public float getLocX() {
        return xLoc;
    }

    public float getLocY() {
        return yLoc;
    }


    public int getSizeX() {
        return fishModel.getSizeX();
    }


    public int getSizeY() {
        return fishModel.getSizeY();
    }


}
