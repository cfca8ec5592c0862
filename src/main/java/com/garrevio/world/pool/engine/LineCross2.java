package com.garrevio.world.pool.engine;

import com.badlogic.gdx.math.Vector2;

public class LineCross2 {
    // r为半径的平方
    public static int LineInterCircle(Vector2 p0, Vector2 p1, Vector2 pc, double r, Vector2 A, Vector2 B)
    {
        //获取AB的单位向量
        Vector2 aB = new Vector2();
        Vector2 oA=new Vector2();
        // p0 and p1 must differ, because distance is the divisor for the unit direction.
        float distance = (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
        aB.x = (p1.x - p0.x) / distance;
        aB.y = (p1.y - p0.y) / distance;
        //OA
        oA.x = pc.x - p0.x;
        oA.y = pc.y - p0.y;
        //E点 总共的交点个数
        int iCount=0;
// 圆心在AB上的投影长度
        float fABDis = aB.x * oA.x + aB.y * oA.y;
// 圆心到A的距离的平方
        double fD2 = oA.x * oA.x + oA.y * oA.y;
        // A negative discriminant means the line misses the circle: it returns 0 and leaves A and
        // B untouched.
        if (r - fD2 + fABDis * fABDis < 0) return 0;
// 求E到A和B的距离
        float fEADis = (float) Math.sqrt(r - fD2 + fABDis * fABDis);
// 因为得到的是两个点 点1和点2,所以需要判断解不同情况
//A点在圆外, 判断是否有交点
        float t = fABDis - fEADis;
        // Roots are kept only within [0, distance] with a 1e-6 tolerance, so only points on the
        // segment count.
        if ( t - 0 > -1e-6f && t - distance < 1e-6f )
        {
            A.x = p0.x + aB.x * t;
            A.y = p0.y + aB.y * t;
            iCount++;
        }
//B点在圆外, 判断是否有交点
        t = fABDis + fEADis;
        if ( t - 0 > -1e-6f && t - distance < 1e-6f )
        {
            // A is always filled first. With a tangent line, both roots are equal, so 2 is
            // returned with A equal to B.
            if (iCount==0)
            {
                A.x = p0.x + aB.x * t;
                A.y = p0.y + aB.y * t;
            }
            else
            {
                B.x = p0.x + aB.x * t;
                B.y = p0.y + aB.y * t;
            }

            iCount++;
        }
        return iCount;
    }
}
