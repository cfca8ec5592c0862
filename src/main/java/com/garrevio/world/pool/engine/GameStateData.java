/*
 * Holds the shared, mutable state of one pool round as public fields on a single static instance
 * that init() creates. Systems pass requests between frames through it: one side raises a flag
 * such as whitemove, logicShoot or needUpdateShootline, and the consumer clears it after acting.
 * The round phase lives in the string status, which is compared by value ("idle", "shooting",
 * "over", "dead"). Table geometry, the entity lists and the view objects also live here.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.garrevio.world.pool.actor.BallData;
import com.garrevio.world.pool.actor.BoardData;
import com.garrevio.world.pool.data.RawEdgeData;
import com.garrevio.world.pool.view.GameMidData;
import com.garrevio.world.pool.view.GameUpView;

public class GameStateData {
    //物理状态
    public Vector2 whitenewposition=new Vector2();
    public boolean whitemove;
    public boolean itemable;
    public boolean lifeAdd;
    public boolean lifeSub;
    public int onBallChoose;
    public Vector2 addLifeAnimP1;
    public boolean addLifeAnim;
    public boolean addLifeAnimJumpThree;
    public Vector2 addHandAnimP1;
    public boolean addHandAnim;
    public Vector2 removeBallAnimP1;
    public Vector2 removeBallAnimP2;
    public boolean removeBallAnim;
    public boolean fire;
    public Entity toRemoveEntity;
    public int combostatus2=1;
    public float life_picX;
    public float lifeX;
    public float lifeY;
    public float life_picY;
    public Entity item;
    public boolean onShootLineBall=false;

    public static GameStateData instance;
    /**
     * Replaces the static instance with a new object, so every field returns to its declared
     * default. It must run before any code reads GameStateData.instance, which is null until then.
     */
    public static GameStateData init(){
        instance=new GameStateData();
        return instance;
    }
    public  float stickpowery=0.f;
    public boolean logicShoot;
    public float shootProgress;
    public int allballcount;
    //瞄准点的力度
    public final Vector2 forceTarget = new Vector2(1, 0);
    public final Vector2 forceTargetTap=new Vector2(1,0);
    public boolean forceTap = false;
    public boolean showMiss;
    public boolean showExcellent;
    public int showExcellentcount;
    public int showCombocount;
    public boolean showCombo;
    public boolean trySet;
    public Vector2 trySetP1;
    public Vector2 st=new Vector2(),ed=new Vector2(),bp=new Vector2();

    /**
     * scoreadd is the gap still to be shown, not the amount just added. Example: score 10 and
     * scoreshow 4, then addScore(5) gives score 15 and scoreadd 11.
     */
    public void addScore(int i){
        score+=i;
        scoreadd=score - scoreshow;
    }
    public boolean showGet;
    public boolean showClear;
    public boolean showCompleteAddLife;
    public boolean showContinue;

    /**
     * Compared with equals against literals; shoot is accepted only in "idle" or "dead".
     */
    public String status="idle";

    public Array<Entity> holes=new Array<>();
    public Array<Entity> balls=new Array<>();
    public Array<Entity> edges=new Array<>();

    public  boolean needUpdateShootline=false;

    public Vector2 aimpoint=new Vector2();
    //能量收集
    public  int score=0;
    public  float scoreshow =0;
    public float scoreadd=0;
    public  int life;
    public int scoretarget=305;
    //连击
    public int combo=0;

    public boolean itemToRemoveball;
    public Vector2 itemToRemoveballhole;
    public int itemToRemoveballscore;
    public boolean showLifeAdd;
    public Entity white;
    public BoardData boardData = BoardData.defaultBoardData;
    public boolean whitedie=false;
    public Vector2 whitePosition=new Vector2(300,300);
    /**
     * The tutorial appends a ball description here before its balls are created from this list.
     */
    public Array<BallData> ballPositions=new Array<BallData>();
    public GameMidData gameMidData = new GameMidData();
    public GameUpView gameUpView = new GameUpView(null);
    public  int star=0;
    public  int maxcombo =0;

    public RawEdgeData rawEdgeData = new RawEdgeData("0");
    public int tutostate=-1;
}
