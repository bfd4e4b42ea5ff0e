<?xml version="1.0" encoding="UTF-8"?>
<!-- An Ant build file as GraphML: a node per target, an edge from a target to each target in its depends list. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns="http://graphml.graphdrawing.org/xmlns">
  <xsl:output method="xml" indent="yes"/>

  <xsl:template match="/">
    <graphml>
      <graph edgedefault="directed">
        <xsl:for-each select="project/target">
          <node id="{@name}"/>
        </xsl:for-each>
        <xsl:for-each select="project/target[@depends]">
          <xsl:call-template name="edges">
            <xsl:with-param name="list" select="concat(@depends, ',')"/>
          </xsl:call-template>
        </xsl:for-each>
      </graph>
    </graphml>
  </xsl:template>

  <!-- An edge to the first name of the comma-separated list, then to the rest. -->
  <xsl:template name="edges">
    <xsl:param name="list"/>
    <xsl:variable name="name" select="normalize-space(substring-before($list, ','))"/>
    <xsl:if test="$name != ''">
      <edge source="{@name}" target="{$name}"/>
    </xsl:if>
    <xsl:if test="contains($list, ',')">
      <xsl:call-template name="edges">
        <xsl:with-param name="list" select="substring-after($list, ',')"/>
      </xsl:call-template>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
